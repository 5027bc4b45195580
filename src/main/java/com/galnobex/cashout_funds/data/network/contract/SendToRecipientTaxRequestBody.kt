/*
 * Holds the single Money amount sent in a send-to-recipient tax request.
 */
package com.galnobex.cashout_funds.data.network.contract

import com.galnobex.domain.money.Money

data class SendToRecipientTaxRequestBody(
    val amount: Money
)
