/*
 * Completion callback for blocking a card, called with the Resource of any outcome. It logs the
 * count, first-time and last-time analytics and a PhysicalCardBlocked event whose status text
 * comes from ResultStatusMapper. It then passes true to isEnabled and false to cardItem's
 * isLoading.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import analytics.events.PhysicalCardBlocked
import analytics.events.ResultStatusMapper
import app.resource.Resource

class OnCardBlockedAction(private val viewModel: PhysicalCardPinViewModel) : Function1<Resource<*>, Unit> {
    override fun invoke(p1: Resource<*>) {
        AnalyticsLogger.logValue("Physical Card Blocked Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Physical Card Blocked", true)
        AnalyticsLogger.logTimestamped("Last Time Physical Card Blocked", false)
        AnalyticsLogger.logEvent(PhysicalCardBlocked(ResultStatusMapper.toStatusText(p1)))
        viewModel.apply {
            isEnabled.m(true)
            cardItem?.isLoading?.m(false)
        }
    }
}
