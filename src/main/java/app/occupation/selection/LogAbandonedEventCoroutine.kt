/*
 * Logs a ConsentsAbandonedEvent carrying each consent's code mapped to its selected state.
 */
package app.occupation.selection

import analytics.events.AnalyticsLogger
import consentevents.ConsentsAbandonedEvent

class LogAbandonedEventCoroutine(
    private val viewModel: MarketingConsentsViewModel
) {
    suspend operator fun invoke() {
        // A null code becomes an empty key; items sharing a code keep only the last one's value,
        // since associate overwrites earlier entries.
        val map = viewModel.occupationList.associate {
            Pair(it.code.orEmpty(), it.selected)
        }
        AnalyticsLogger.logEvent(
            ConsentsAbandonedEvent(map)
        )
    }
}
