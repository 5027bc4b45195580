/*
 * Sets up both buttons of the pending-registration screen. The primary button is labelled as the
 * KYC verify action and gets StartKycAction. The secondary button is labelled cancel and gets
 * CancelKycAction. Labels come from the fragment's resources.
 */
package app.businessaccount.verification

import com.galnobex.R
import com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationFragment
import credit.state.ButtonValuesBuilder

class PendingRegistrationButtonsConfigurer(private val pendingRegistrationFragment: BusinessAccountPendingRegistrationFragment) :
    (ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        builder.primaryButtonText =
            pendingRegistrationFragment.getString(R.string.kyc_required_verify_button)
        // Both actions are created once here and keep the same fragment reference, so they use
        // whatever view model and activity the fragment has when invoked.
        builder.primaryEnabledProvider = StartKycAction(pendingRegistrationFragment)

        builder.secondaryButtonText =
            pendingRegistrationFragment.getString(R.string.cancel)
        builder.secondaryEnabledProvider = CancelKycAction(pendingRegistrationFragment)
    }

}
