/*
 * Fills the verification-needed error dialog with a verify-now primary button that keeps the
 * dialog open and opens KYC through KycTopUpClickListener, and a cancel button handled by
 * SendMoneySecondaryClickListener.
 */
package app.p2p

import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder

/**
 * Builder for error dialog
 */
class VerificationErrorBuilder (@JvmField val presenter: SendMoneyPresenter) : (ErrorDialogBuilder) -> Unit {

    override fun invoke(builder: ErrorDialogBuilder) {
        builder.setPrimaryMessageRes(R.string.p2p_verification_needed_message)
        builder.setPrimaryButtonTextRes(R.string.verify_now)
        builder.closeOnPrimaryClick = false
        builder.primaryListener = KycTopUpClickListener(presenter)
        builder.setSecondaryButtonTextRes(R.string.cancel)
        builder.secondaryListener = SendMoneySecondaryClickListener(presenter)
    }

}
