/*
 * Finishes the fragment's host activity when an authorization result is an outcome and ignores any
 * other result.
 */
package app.qrpayment

import app.payment.authorize.AuthorizationResult

class ActivityFinishLambda(
    val fragment: ScanQrCodeFragment,
) : (AuthorizationResult<*>) -> Unit {

    override fun invoke(result: AuthorizationResult<*>) {
        if (result is AuthorizationResult.AuthorizationOutcome<*>) {
            fragment.activity?.finish()
        }
    }
}
