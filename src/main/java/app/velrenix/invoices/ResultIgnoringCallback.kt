package app.velrenix.invoices

import app.payment.authorize.AuthorizationResult

/**
 * Used where a callback is required but the authorization result is not needed.
 */
class ResultIgnoringCallback : (AuthorizationResult<*>) -> Unit {
    // The result is not needed here.
    override fun invoke(result: AuthorizationResult<*>) {
    }
}
