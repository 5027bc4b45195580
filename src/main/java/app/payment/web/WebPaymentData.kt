/*
 * Serializable merchant and payment identifiers plus display text, which the view model loads as
 * its payload.
 */
package app.payment.web

import java.io.Serializable

data class WebPaymentData(
  val merchantId: String,
  val paymentId: String,
  val merchantName: String,
  val paymentDescription: String
) : Serializable
