package app.pellelio.observers

import app.payment.authorize.AuthorizationResult

/**
 * Every AuthorizationResult, successful or not, is dropped with no side effect.
 */
class IgnoreResultConsumer : Function1<AuthorizationResult<*>, Unit> {
    override fun invoke(result: AuthorizationResult<*>) {
        // The result is not used.
    }
}
