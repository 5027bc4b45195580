/*
 * Runs the given suspending block directly and returns its result unchanged.
 */
package app.payment.web

internal suspend inline fun <T> authorizePaymentBlock(
  crossinline block: suspend () -> T
): T = block()
