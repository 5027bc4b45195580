/*
 * Records that a lost-or-stolen report was cancelled. It adds one to a count, records first-time
 * and last-time timestamps and logs the cancellation event, without touching any view model state.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import analytics.events.PhysicalCardReportLostOrStolenCancelledEvent

object ReportLostOrStolenCancelledAction : Function0<Unit> {
    override fun invoke() {
        AnalyticsLogger.logValue("Physical Card Reported Lost or Stolen Cancelled Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Physical Card Reported Lost or Stolen Cancelled", true)
        AnalyticsLogger.logTimestamped("Last Time Physical Card Reported Lost or Stolen Cancelled", false)
        AnalyticsLogger.logEvent(PhysicalCardReportLostOrStolenCancelledEvent())
    }
}
