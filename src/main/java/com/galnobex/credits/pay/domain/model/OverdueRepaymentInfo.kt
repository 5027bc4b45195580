/*
 * Parcelable holder of recipient, currency and consultant contact details for overdue repayments.
 */
package com.galnobex.credits.pay.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import money.Currency

@Parcelize
data class OverdueRepaymentInfo(
    val iban: String,
    val recipientName: String,
    val currency: Currency,
    val consultantPhoneNumber: String,
) : Parcelable
