package com.galnobex.network_2.response

/**
 * Enumerates the promo code states: available, pending or received.
 */
enum class PromoCodeState {
    AVAILABLE,
    PENDING,
    RECEIVED
}
