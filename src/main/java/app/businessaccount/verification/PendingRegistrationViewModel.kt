/*
 * Holds the LiveData that the pending-registration screen observes, plus the consents store that
 * CancelKycAction reaches through consentRepository. PendingRegistrationStateObserver writes both
 * channels, and strings come from the delegated ResourceProvider.
 */
package app.businessaccount.verification

import app.peltevio.BusinessAccountConsentsStore
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.DaldaLix

class PendingRegistrationViewModel(
    resourceManager: ResourceProvider,
    val consentRepository: BusinessAccountConsentsStore
) : BaseViewModel(), ResourceProvider by resourceManager {

    val mutableKycTrigger = SingleEventMutableLiveData<Unit>()
    /**
     * Each public alias is the same instance as its mutable field, so anyone holding it can also
     * post values.
     */
    val kycTrigger: SingleEventMutableLiveData<Unit> = mutableKycTrigger
    val mutableState: SingleEventMutableLiveData<DaldaLix> = SingleEventMutableLiveData()
    val state: SingleEventMutableLiveData<DaldaLix> = mutableState

}
