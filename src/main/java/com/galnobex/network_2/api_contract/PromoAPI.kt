/*
 * Declares a Retrofit GET that reads referral code info from the "promo/personal-code" path,
 * returned as a Deferred.
 */
package com.galnobex.network_2.api_contract

import retrofit2.http.GET
import com.galnobex.network_2.response.PromoCodeInfo
import kotlinx.coroutines.Deferred

private const val PROMO_API_PATH = "promo/"

interface PromoAPI {
    @GET("${PROMO_API_PATH}personal-code")
    fun getReferralCodeInfo(): Deferred<PromoCodeInfo>
}
