/*
 * Declares a Retrofit GET for the personal promo code under "promo/", returned as a Deferred that
 * callers await.
 */
package com.galnobex.network_2.api_contract

import retrofit2.http.GET
import com.galnobex.network_2.response.PromoCodeInfo
import kotlinx.coroutines.Deferred

private const val PROMO_API_PATH = "promo/"

interface AuthAPI {
    @GET("${PROMO_API_PATH}personal-code")
    fun getPromoCode(): Deferred<PromoCodeInfo>
}
