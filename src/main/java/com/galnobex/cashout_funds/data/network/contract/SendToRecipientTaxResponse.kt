/*
 * Response pairing a decimal fee with a forex fee and currency kept as plain strings.
 */
package com.galnobex.cashout_funds.data.network.contract

import java.math.BigDecimal

data class SendToRecipientTaxResponse(
    val fee: BigDecimal,
    val forexFee: String,
    val currency: String
)
