/*
 * Request body for a credit application. Installment count and transaction key are strings, and
 * privacy-policy acceptance may be null.
 */
package com.galnobex.credits.back_in_time.data.network.contract

import com.galnobex.domain.money.Money

data class LorviLioApplicationBody(
    val requestedAmount: Money,
    val installmentAmount: Money,
    val installmentsCount: String,
    val transactionKey: String,
    val acceptedPrivacyPolicy: Boolean?
)
