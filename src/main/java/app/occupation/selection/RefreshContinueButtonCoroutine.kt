/*
 * Sets loadingFlag to true exactly when every required consent's id is in selectedIds, evaluated
 * on the main dispatcher.
 */
package app.occupation.selection

import kotlinx.coroutines.withContext

class RefreshContinueButtonCoroutine(
    private val viewModel: MarketingConsentsViewModel,
    private val selectedIds: Set<String>
) {
    suspend operator fun invoke() {
        withContext(viewModel.dispatchers.main) {
            viewModel.loadingFlag.value =
                viewModel.occupationList.asSequence()
                    .filter(
                        MarketingConsentListItem::isRequired
                    ).all {
                        selectedIds.contains(it.id)
                    }
        }
    }
}
