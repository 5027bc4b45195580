/*
 * Writes one entry named buy_vignette_screen, holding the stored value, into the TrackedState it
 * is invoked on.
 */
package app.vignettes.history

import app.tracking.TrackedState

class BuyVignetteScreenAnalyticsEvent(
    private val eventValue: String
) : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        state.putEntry(state.newEntry(
            entryName = "buy_vignette_screen",
            value = eventValue
        ))
    }
}
