/*
 * Function object that tells the given view model to reject the payment.
 */
package injection

internal class RejectPaymentAction(
    private val receiver: PendingAuthViewModel
) : (() -> Unit) {

    override fun invoke() {
        receiver.rejectPayment()
    }
}
