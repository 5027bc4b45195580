/*
 * Holds the single-event LiveData channels that a business account consent screen observes: state
 * for its content, kycTrigger, errors and cancelTrigger. ConsentStateObserver, KycStateObserver
 * and DismissClickAction write to the mutable fields, and strings come through the delegated
 * ResourceProvider.
 */
package app.businessaccount.verification

import app.peltevio.BusinessAccountConsentsCache
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.DaldaLix

class BusinessAccountConsentViewModel(
    resourceManager: ResourceProvider,
    val consentUseCase: BusinessAccountConsentsCache
) : BaseViewModel() , ResourceProvider by resourceManager {

    val mutableState: SingleEventMutableLiveData<DaldaLix> = SingleEventMutableLiveData()
    /**
     * Each public field is the same object as its mutable twin, not a read-only view, so anyone
     * holding it can also set values.
     */
    val state: SingleEventMutableLiveData<DaldaLix> = mutableState
    val mutableKycTrigger = SingleEventMutableLiveData<Unit>()
    val kycTrigger: SingleEventMutableLiveData<Unit> = mutableKycTrigger
    val mutableErrors: SingleEventMutableLiveData<DaldaLix> = SingleEventMutableLiveData()
    val errors: SingleEventMutableLiveData<DaldaLix> = mutableErrors
    val mutableCancelTrigger: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val cancelTrigger: SingleEventMutableLiveData<Unit> = mutableCancelTrigger
}
