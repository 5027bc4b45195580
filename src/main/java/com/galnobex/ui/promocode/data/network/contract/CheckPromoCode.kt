/*
 * Request contract holding a single promo code string.
 */
package com.galnobex.ui.promocode.data.network.contract

data class CheckPromoCode(
    val code: String
)
