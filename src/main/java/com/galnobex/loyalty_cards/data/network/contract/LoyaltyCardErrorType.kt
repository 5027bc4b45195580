/*
 * Names the two kinds of loyalty card errors.
 */
package com.galnobex.loyalty_cards.data.network.contract

enum class LoyaltyCardErrorType {
    INVALID_FIELD, CARD_DOESNT_EXIST
}
