/*
 * Request payload sending an amount to a recipient identified by token, with description,
 * encrypted PIN, and optional origin of funds and payer address.
 */
package com.galnobex.cashout_funds.data.network.contract

import com.galnobex.address.domain.model.Address
import com.galnobex.domain.money.Money

data class ExistingRecipientRequestBody(
    val recipientToken: String,
    val amount: Money,
    val description: String,

    val encryptedPIN: String,
    val originOfFunds: String?,
    val payerAddress: Address?,
)
