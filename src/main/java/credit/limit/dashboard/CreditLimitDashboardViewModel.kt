/*
 * Holds providers for the five state-specific view models and a LiveData carrying whichever
 * dashboard contract is current. mutableState and uiState are one object under two names.
 */
package credit.limit.dashboard

import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import creditlimit.CreditLimitState
import javax.inject.Provider

class CreditLimitDashboardViewModel(
    val loadingViewModel: Provider<LoadingViewModel>,
    val emptyStateViewModel: Provider<EmptyStateViewModel>,
    val approvedViewModel: Provider<ApprovedViewModel>,
    val pendingViewModel: Provider<PendingViewModel>,
    val rejectedViewModel: Provider<CreditLimitRejectedViewModel>
) : BaseViewModel() {

    val mutableState = MutableLiveData<CreditLimitDashboardContract<out CreditLimitState>>()
    val uiState: MutableLiveData<CreditLimitDashboardContract<out CreditLimitState>> = mutableState
}
