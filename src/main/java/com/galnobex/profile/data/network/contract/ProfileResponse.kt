/*
 * Profile response where every field is nullable, so any may be absent.
 */
package com.galnobex.profile.data.network.contract

data class ProfileResponse(
    val name: String?,
    val plan: ProfilePlanResponse?,
    val earn: ProfileEarnResponse?,
    val promoCode: PromoCodeResponse?,
)
