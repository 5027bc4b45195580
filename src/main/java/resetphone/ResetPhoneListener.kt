/*
 * Receives phone verification callbacks for the reset-phone screen. Each callback first logs its
 * PhoneVerificationResult through ResetPhoneViewModel.logNewPhoneSet and then works on the view
 * model's view. Because view is nullable and is set to null in onDestroy, every view call is
 * skipped once the presenter is destroyed.
 */
package resetphone

import analytics.events.PhoneVerificationResult
import verification.ui.VerificationMethod
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.PhoneVerificationListener
import app.settings2.AppPreferences

internal class ResetPhoneListener(val viewModel: ResetPhoneViewModel) :
        PhoneVerificationListener {

    override fun onReset() {
        ResetPhoneViewModel.logNewPhoneSet(viewModel, PhoneVerificationResult.SUCCESS)
        // Stores PHONE as the verification method in a newly created AppPreferences.
        AppPreferences().setVerificationMode(VerificationMethod.PHONE)
        viewModel.view?.showSavingError()
    }

    override fun onError(error: MPSDKError) {
        ResetPhoneViewModel.logNewPhoneSet(viewModel, PhoneVerificationResult.ERROR)
        viewModel.view?.let {
            // Unless handleError reports true, the view is given the no-op dialog configuration
            // instead.
            if (it.handleError(error) != true) {
                viewModel.view?.configureState(NoOpErrorDialog)
            }
        }
    }

    override fun onPhoneIneligible() {
        ResetPhoneViewModel.logNewPhoneSet(viewModel, PhoneVerificationResult.PHONE_INELIGIBLE)
        viewModel.view?.configureState(PhoneMatchesVerifiedErrorDialog)
    }

    override fun onPhoneMatchesVerifiedPhone() {
        ResetPhoneViewModel.logNewPhoneSet(viewModel, PhoneVerificationResult.PHONE_MATCHES_VERIFIED_ONE)
        viewModel.view?.configureState(PhoneMatchesVerifiedErrorDialog)
    }

    /**
     * Fallback configurer that leaves the builder untouched. It is used only when the view does
     * not report the error as handled.
     */
    private object NoOpErrorDialog : (ErrorDialogBuilder) -> Unit {
        override fun invoke(builder: ErrorDialogBuilder) {
            //Do nothing
        }
    }
}
