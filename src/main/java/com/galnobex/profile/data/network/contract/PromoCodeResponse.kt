/*
 * Promo code state together with an amount, which may be null.
 */
package com.galnobex.profile.data.network.contract

import com.galnobex.domain.money.Money
import com.galnobex.network_2.response.PromoCodeState

data class PromoCodeResponse(
    val state: PromoCodeState,
    val amount: Money?,
)
