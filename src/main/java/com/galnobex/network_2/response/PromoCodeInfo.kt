package com.galnobex.network_2.response

import java.io.Serializable

/**
 * Holds a promo code's status, code, required transaction count and reward, and is serializable
 * through java.io.
 */
data class PromoCodeInfo(val status: PromoCodeStatus?,
                         val promoCode: String? = null,
                         val requiredTransactionsCount: Int?,
                         val rewardAmount: PromoRewardAmount) : Serializable {
    /**
     * Joins the value and the currency with a space, so "10" and "EUR" give "10 EUR".
     */
    val rewardString: String
        get() = "${rewardAmount.value} ${rewardAmount.currency}"
}
