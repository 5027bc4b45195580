/*
 * Response model holding the referral bonus amount of a profile.
 */
package com.galnobex.profile.data.network.contract

import com.galnobex.domain.money.Money

data class ProfileEarnResponse(
    val referralBonusAmount: Money,
)
