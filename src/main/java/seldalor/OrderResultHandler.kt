/*
 * Reacts to the payment authorization result on the vignette order confirmation screen. A cancel
 * logs a payment-abandoned analytics event, a dismiss does nothing, and any authorization outcome
 * is passed on to the view model's result listener.
 */
package seldalor

import analytics.events.AnalyticsLogger
import com.galnobex.vignettes.buy.confirm_order.ui.VignetteOrderConfirmationFragment
import app.payment.authorize.AuthorizationResult
import analytics.vignette.VignettePaymentAbandoned

class OrderResultHandler(
    private val fragment: VignetteOrderConfirmationFragment
) : (AuthorizationResult<*>) -> Unit {
    override fun invoke(result: AuthorizationResult<*>) {
        when (result) {
            AuthorizationResult.CancelledResult -> {
                AnalyticsLogger.logEvent(VignettePaymentAbandoned())
            }
            AuthorizationResult.DismissedResult -> { /* No-op */ }
            is AuthorizationResult.AuthorizationOutcome<*> -> {
                fragment.viewModel.resultListener.onResult()
            }
        }
    }
}
