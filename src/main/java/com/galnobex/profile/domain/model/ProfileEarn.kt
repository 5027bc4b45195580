/*
 * Carries the referral bonus amount of a profile as Money.
 */
package com.galnobex.profile.domain.model

import com.galnobex.domain.money.Money

data class ProfileEarn(
  val referralBonusAmount: Money,
)
