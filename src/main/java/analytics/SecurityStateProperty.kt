package analytics

import analytics.events.EventProperty
import security2.SecurityState

/**
 * The device security state the app found, as a user property.
 */
class SecurityStateProperty(private val state: SecurityState) : EventProperty {
    override val value: Pair<String, String>
        get() = "Device Security State" to state.name
}
