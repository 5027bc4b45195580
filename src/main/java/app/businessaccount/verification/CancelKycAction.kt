/*
 * PendingRegistrationButtonsConfigurer sets this as the secondary button's provider. Each invoke
 * asks the consents service to cancel KYC, and the result or mapped error is passed to
 * PendingRegistrationStateObserver on the main thread.
 */
package app.businessaccount.verification

import com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationFragment
import schedulers.MainSchedulers

class CancelKycAction(private val pendingRegistrationFragment: BusinessAccountPendingRegistrationFragment) :
    () -> Boolean {
    override fun invoke(): Boolean {
        val viewModel = pendingRegistrationFragment.viewModel
        // The subscription is registered on the fragment's view model, not on this action.
        // toFlowable lets the service result use the same observeOn, onErrorReturn and subscribe
        // chain.
        viewModel.disposeInOnCleared(
            viewModel.consentRepository.consentsRepository.businessAccountConsentsService.cancelKyc()
                .toFlowable()
                .observeOn(MainSchedulers.mainThread())
                .onErrorReturn(CancelErrorMapper)
                .subscribe(PendingRegistrationStateObserver(viewModel))
        )

        // Returns false as soon as it has subscribed. The cancel outcome arrives later through the
        // observer, not through this value.
        return false
    }
}
