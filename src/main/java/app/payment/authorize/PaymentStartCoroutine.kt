/*
 * Its invoke always returns false, whatever callbacks or PIN it receives.
 */
package app.payment.authorize

internal class PaymentStartCoroutine(

) {
    suspend operator fun invoke(paymentState: PaymentCallbacks, pin: String): Boolean {
        return false
    }
}
