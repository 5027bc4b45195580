/*
 * Parcelable installment payment data; the dashboard destructures installmentDueAmount as first
 * component, so it must stay first.
 */
package com.galnobex.credits.dashboard.ui

import android.os.Parcelable
import com.galnobex.domain.money.Money
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayCreditInstallmentPayload(
    val installmentDueAmount: Money,
    val creditId: String,
    val isLast: Boolean,
) : Parcelable
