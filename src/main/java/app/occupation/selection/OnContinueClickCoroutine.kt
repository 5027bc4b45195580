package app.occupation.selection

import analytics.events.AnalyticsLogger
import consentevents.ConsentSelectionEvent
import consentevents.ConsentsContinueEvent
import kotlinx.coroutines.withContext

class OnContinueClickCoroutine(
    private val viewModel: MarketingConsentsViewModel
) {
    suspend operator fun invoke() {
        // One selection event per item, then one summary event.
        viewModel.occupationList.forEach {
            AnalyticsLogger.logProperty(ConsentSelectionEvent(it.code, it.selected), false)
        }
        val map = viewModel.occupationList.associate {
            Pair(it.code.orEmpty(), it.selected)
        }
        AnalyticsLogger.logEvent(
            ConsentsContinueEvent(map)
        )
        // Only this assignment is moved to the main dispatcher; the analytics above run on the
        // caller's context.
        withContext(viewModel.dispatchers.main) {
            viewModel.selectedIdsEvent.value =
                viewModel.selectedOccupationKeys
        }
    }
}
