/*
 * Request payload for a credit application; the installment count travels as a string, not a
 * number.
 */
package com.galnobex.credits.data.network.contract

import com.galnobex.domain.money.Money

data class CreditApplicationBody(
    val requestedAmount: Money,
    val installmentAmount: Money,
    val installmentsCount: String,
)
