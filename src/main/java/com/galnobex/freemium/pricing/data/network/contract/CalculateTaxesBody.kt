/*
 * Request body carrying the amount and the card token for a tax calculation.
 */
package com.galnobex.freemium.pricing.data.network.contract

import com.galnobex.domain.money.Money

data class CalculateTaxesBody(
    val amount: Money,
    val cardToken: String
)
