package com.galnobex.network_2.response

/**
 * Enumerates whether a promo code is locked or unlocked, held as PromoCodeInfo's nullable status.
 */
enum class PromoCodeStatus {
    UNLOCKED,
    LOCKED
}
