package p2p.sendmoney

import app.payment.authorize.AuthorizationResult
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendToRecipientFragment

/**
 * Consume the authorization result
 * from the pin.
 */
internal class PinSubmitListener(
    val fragment: SendToRecipientFragment
) : (AuthorizationResult<*>) -> Unit {
    override fun invoke(result: AuthorizationResult<*>) {
        // Every result other than Authorized is ignored, so no transfer is submitted without
        // the encrypted PIN.
        if (result is AuthorizationResult.AuthorizationOutcome.Authorized<*>) {
            fragment.viewModel.submitTransfer(
                result.encryptedPIN,
                true
            )
        }
    }
}
