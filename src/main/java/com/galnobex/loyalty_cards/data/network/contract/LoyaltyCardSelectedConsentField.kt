/*
 * Pairs a consent field id and type with the chosen boolean value.
 */
package com.galnobex.loyalty_cards.data.network.contract

data class LoyaltyCardSelectedConsentField(
    val id: String,
    val type: LoyaltyCardFieldType,
    val value: Boolean,
)
