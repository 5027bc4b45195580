/*
 * Supplies an analytics event property that pairs a fixed key with the given screen name.
 */
package app.analytics.screens

import analytics.events.EventProperty

class TopUpInitiatedValue(private val screenName: String) : EventProperty {
    override val value: Pair<String, String>
        get() = " top up initiated screen" to screenName
}
