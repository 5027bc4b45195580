/*
 * Applies a newly loaded consent list to OccupationViewModel, then runs
 * RefreshContinueButtonCoroutine with the current selected keys in the view model scope.
 */
package app.occupation.selection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConsentListUpdater(
    val viewModel: OccupationViewModel
) : (List<MarketingConsentListItem>?) -> Unit {

    override fun invoke(occupation: List<MarketingConsentListItem>?) {
        viewModel.occupationsLiveData.value = occupation
        val selectedConsents = viewModel.selectedOccupationKeys

        viewModel.viewModelScope.launch {
            RefreshContinueButtonCoroutine(viewModel, selectedConsents)()
        }

        // After MarketingConsentsFragment2 sets hasLoaded true, the first list only clears the
        // marker and leaves enabledFlag alone; every later list sets enabledFlag true.
        if (!viewModel.hasLoaded) viewModel.enabledFlag.value = true
        else viewModel.hasLoaded = false
    }
}
