/*
 * Handles a continue tap by logging each consent's selection as a property, then a
 * ConsentsContinueEvent with the code-to-selected map, and finally publishing the selected keys on
 * selectedIdsEvent. Both invoke forms run the same body, so an instance can be launched as a
 * coroutine block or called directly.
 */
package app.occupation.selection

import analytics.events.AnalyticsLogger
import consentevents.ConsentSelectionEvent
import consentevents.ConsentsContinueEvent
import kotlinx.coroutines.withContext

class OnContinueClickCoroutine(
    private val viewModel: MarketingConsentsViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the consents binding launches as a coroutine block; the continuation slot is unused. */
    constructor(viewModel: MarketingConsentsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.occupationList.forEach {
            AnalyticsLogger.logProperty(ConsentSelectionEvent(it.code, it.selected), false)
        }
        // Same map rules as elsewhere: null codes become empty keys and a repeated code keeps its
        // last selected value.
        val map = viewModel.occupationList.associate {
            Pair(it.code.orEmpty(), it.selected)
        }
        AnalyticsLogger.logEvent(
            ConsentsContinueEvent(map)
        )
        // Only the event write switches to the main dispatcher; the logging above runs in whatever
        // context the caller uses.
        withContext(viewModel.dispatchers.main) {
            viewModel.selectedIdsEvent.value =
                viewModel.selectedOccupationKeys
        }
    }
}
