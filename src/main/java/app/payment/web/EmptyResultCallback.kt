/*
 * Result callback that ignores every authorization result it receives.
 */
package app.payment.web

import app.payment.authorize.AuthorizationResult

internal class EmptyResultCallback : (AuthorizationResult<*>) -> Unit {

  override fun invoke(result: AuthorizationResult<*>) {
  }
}
