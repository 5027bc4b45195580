/*
 * Builds an event from BuyVignetteScreenAnalyticsEvent with the stored value and appends it to the
 * tracker's items.
 */
package app.vignettes.history

import app.tracking.StateTracker

class BuyVignetteScreenMixpanelLog(
    private val eventValue: String
) : (StateTracker) -> Unit {
    override fun invoke(state: StateTracker) {
        val event = state.eventLog(block = BuyVignetteScreenAnalyticsEvent(eventValue))
        state.items.add(event)
    }
}
