/*
 * Tells whether a loyalty card has already been issued.
 */
package com.galnobex.loyalty_cards.data.network.contract

enum class IssuingStatus {
    ALREADY_ISSUED, NOT_ISSUED
}
