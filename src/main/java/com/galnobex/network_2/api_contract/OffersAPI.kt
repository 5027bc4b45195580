package com.galnobex.network_2.api_contract

import bp0.f_2
import com.galnobex.network_2.response.PromoCodeInfo
import kotlinx.coroutines.Deferred

/**
 * Private, so this copy does not clash with same-named constants elsewhere.
 */
private const val PROMO_API_PATH = "promo/"

interface OffersAPI {
    @f_2("${PROMO_API_PATH}personal-code")
    fun getPromoCode(): Deferred<PromoCodeInfo>
}
