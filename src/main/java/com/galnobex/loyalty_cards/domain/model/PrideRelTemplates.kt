/*
 * Holds the list of loyalty card templates as one value.
 */
package com.galnobex.loyalty_cards.domain.model

data class PrideRelTemplates(
    val loyaltyTemplates: List<LoyaltyCardTemplate>,
)
