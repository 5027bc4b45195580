/*
 * Parcelable invoice holding an id and number, with amount and fee as separate Money values.
 */
package com.galnobex.utility_bills.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import kotlinx.parcelize.Parcelize

@Parcelize
data class UtilityBillInvoice(
    val id: String,
    val amount: Money,
    val fee: Money,
    val number: String
): Parcelable {
}
