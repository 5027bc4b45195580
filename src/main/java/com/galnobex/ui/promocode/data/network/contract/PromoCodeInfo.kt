/*
 * Pairs a promo code with its Money amount and the rules for redeeming it.
 */
package com.galnobex.ui.promocode.data.network.contract

import com.galnobex.domain.money.Money

data class PromoCodeInfo(
    val code: String,
    val amount: Money,
    val redemptionRequirements: PromoCodeRedemptionRequirements
)
