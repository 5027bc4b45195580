/*
 * Wraps promo code info, where info is null if the response has none.
 */
package com.galnobex.ui.promocode.data.network.contract

data class PromoCodeInfoResponse(
    val info: PromoCodeInfo?
)
