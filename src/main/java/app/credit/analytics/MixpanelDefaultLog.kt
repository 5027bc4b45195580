/*
 * Adds one eventLog, built with no block, to a StateTracker's items.
 */
package app.credit.analytics

import app.tracking.StateTracker

internal val MIXPANEL_DEFAULT_LOG: (StateTracker) -> Unit = {
    with(it) {
        val event = eventLog()
        items.add(event)
    }
}
