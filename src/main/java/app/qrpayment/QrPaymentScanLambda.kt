/*
 * Submits an authorization request through the fragment's view model and returns true once
 * submission resumes.
 */
package app.qrpayment

import app.payment.authorize.AuthorizationRequest

class QrPaymentScanLambda(
    val fragment: ScanQrCodeFragment,
) {

    suspend operator fun invoke(
        request: AuthorizationRequest,
        paymentId: String,
    ): Boolean {

        val viewModel = fragment.viewModel

        viewModel.submitPayment(request)

        return true
    }
}
