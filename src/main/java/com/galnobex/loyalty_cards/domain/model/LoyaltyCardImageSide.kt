/*
 * Names which face of a loyalty card an image belongs to.
 */
package com.galnobex.loyalty_cards.domain.model

enum class LoyaltyCardImageSide {
    FRONT, BACK
}
