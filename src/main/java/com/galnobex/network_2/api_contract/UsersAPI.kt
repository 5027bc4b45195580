package com.galnobex.network_2.api_contract

import bp0.f_2
import com.galnobex.network_2.response.PromoCodeInfo
import kotlinx.coroutines.Deferred

private const val PROMO_API_PATH = "promo/"

interface UsersAPI {
    /**
     * Declares the same endpoint as the other promo-code interfaces in this package.
     */
    @f_2("${PROMO_API_PATH}personal-code")
    fun getPromoCode(): Deferred<PromoCodeInfo>
}
