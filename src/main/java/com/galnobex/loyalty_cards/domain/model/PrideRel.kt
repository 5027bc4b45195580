/*
 * Groups a list of loyalty cards with a hasTemplates flag.
 */
package com.galnobex.loyalty_cards.domain.model

data class PrideRel(
    val cards: List<LoyaltyCard>,
    val hasTemplates: Boolean,
)
