/*
 * Pass-through like its counterpart: runs the suspending block and returns its result.
 */
package app.payment.web

internal suspend inline fun <T> authorizePaymentBlockCopy(
  crossinline block: suspend () -> T
): T = block()
