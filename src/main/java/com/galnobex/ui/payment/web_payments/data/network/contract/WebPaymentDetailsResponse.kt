/*
 * Details of a web payment. @Parcelize generates the Parcelable code, and only description and
 * redirectionUrl may be null.
 */
package com.galnobex.ui.payment.web_payments.data.network.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebPaymentDetailsResponse(
    val merchantName: String,
    val paymentId: String,
    val orderId: String,
    val amount: Double,
    val currency: String,
    val description: String?,
    val redirectionUrl: String?,
    val merchantId: String
) : Parcelable
