/*
 * Tax calculation result: a fee, a nullable forex fee and their currency.
 */
package com.galnobex.freemium.pricing.data.network.contract

import java.math.BigDecimal
import currency.Currency2

data class CalculateTaxesResponse(
    val fee: BigDecimal,
    val forexFee: BigDecimal?,
    val currency: Currency2
)
