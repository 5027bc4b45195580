/*
 * Receives a pair of consent items and selected ids, stores both on the view model, then pushes
 * the full list to searchSubject.
 */
package app.occupation.selection

class ConsentsLoadedHandler(
    private val viewModel: MarketingConsentsViewModel
) : (Pair<List<MarketingConsentListItem>, Set<String>>) -> Unit {
    override fun invoke(
        pair: Pair<List<MarketingConsentListItem>, Set<String>>
    ) {
        val consentsList: List<MarketingConsentListItem> = pair.first
        val selectedOccupationsIds: Set<String> = pair.second
        // Both fields are written before the onNext emission, so anything reacting to it can read
        // the updated list and keys.
        viewModel.occupationList = consentsList
        viewModel.selectedOccupationKeys = selectedOccupationsIds
        viewModel.searchSubject.onNext(consentsList)
    }
}
