package app.billing

import app.payment.authorize.AuthorizationResult

/**
 * Holds no state, so one instance can be reused anywhere.
 */
class ResultCheckLambda : (AuthorizationResult<*>) -> Unit {
    // The result is accepted and ignored.
    override fun invoke(result: AuthorizationResult<*>) {
    }
}
