package com.galnobex.mpsdk.firebase.message

import com.galnobex.domain.money.Money

/** A referral bonus paid out; isForSender tells whether this user invited the other party (name). */
data class ReferralBonusAppliedPayload(
    val amount: Money,
    val name: String? = null,
    val isForSender: Boolean = false
)
