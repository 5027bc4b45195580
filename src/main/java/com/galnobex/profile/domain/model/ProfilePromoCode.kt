package com.galnobex.profile.domain.model

import com.galnobex.domain.money.Money
import com.galnobex.network_2.response.PromoCodeState

/**
 * represents a promo code of the user
 *
 * @property state current state of the promo code
 * @property amount promo code value
 */
data class ProfilePromoCode(
  val state: PromoCodeState,
  val amount: Money?,
)
