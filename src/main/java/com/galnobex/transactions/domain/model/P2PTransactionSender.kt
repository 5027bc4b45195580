/*
 * Sender of an incoming transfer, made Parcelable by @Parcelize; its phone-then-name order differs
 * from the receiver's.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import payment.provider.PaymentProvider

@Parcelize
data class P2PTransactionSender(
    val phoneNumber: String,
    val displayName: String?,
    val brandId: PaymentProvider?
) : Parcelable
