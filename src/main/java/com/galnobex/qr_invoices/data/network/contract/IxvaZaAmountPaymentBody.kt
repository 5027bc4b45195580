/*
 * Data holder pairing an encrypted PIN string with a Money amount.
 */
package com.galnobex.qr_invoices.data.network.contract

import com.galnobex.domain.money.Money

data class IxvaZaAmountPaymentBody(
    val encryptedPin: String,
    val amount: Money
)
