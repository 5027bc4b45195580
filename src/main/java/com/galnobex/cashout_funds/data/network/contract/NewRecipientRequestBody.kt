/*
 * Request payload paying a recipient given by holder name and IBAN instead of a token; currency,
 * alias, payer address and origin of funds may be null.
 */
package com.galnobex.cashout_funds.data.network.contract

import com.galnobex.address.domain.model.Address
import com.galnobex.domain.money.Money
import currency.Currency

data class NewRecipientRequestBody(
    val accountHolderName: String,
    val iban: String,
    val currency: Currency?,
    val alias: String?,
    val optedInSave: Boolean,
    val amount: Money,
    val description: String,
    val encryptedPIN: String,
    val payerAddress: Address?,
    val originOfFunds: String?
)
