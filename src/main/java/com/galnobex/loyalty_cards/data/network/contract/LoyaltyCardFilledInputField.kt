/*
 * Pairs a field id and type with its entered string value.
 */
package com.galnobex.loyalty_cards.data.network.contract

data class LoyaltyCardFilledInputField(val id: String, val type: LoyaltyCardFieldType, val value:String)
