/*
 * Runs when showing the PIN finishes and ignores its argument. It logs the count and the first and
 * last timestamps, then sets isEnabled back to true and clears isPinLoading.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger

class ShowPinFinishedHandler(private val viewModel: PhysicalCardPinViewModel) : Function1<Any?, Unit> {

    override fun invoke(resource: Any?) {
        AnalyticsLogger.logValue("Show Physical Card PIN Finished Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Show Physical Card PIN Finished", true)
        AnalyticsLogger.logTimestamped("Last Time Show Physical Card PIN Finished", false)
        viewModel.isEnabled.m(true)
        viewModel.isPinLoading.m(false)
    }
}
