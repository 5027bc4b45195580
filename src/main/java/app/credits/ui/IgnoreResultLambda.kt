package app.credits.ui

import app.payment.authorize.AuthorizationResult

/**
 * Drops every AuthorizationResult, so nothing changes after authorization completes.
 */
class IgnoreResultLambda : (AuthorizationResult<*>) -> Unit {
  override fun invoke(result: AuthorizationResult<*>) {
    // The result is not used.
  }
}
