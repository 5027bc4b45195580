/*
 * Records the state's createdAt as the date_add_promo_code_tapped entry, passing newEntry's result
 * to putEntry.
 */
package app.analytics.events3

import app.tracking.TrackedState

object AddPromoCodeTappedEvent : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        state.putEntry(state.newEntry(entryName = "date_add_promo_code_tapped", value = state.createdAt))
    }
}
