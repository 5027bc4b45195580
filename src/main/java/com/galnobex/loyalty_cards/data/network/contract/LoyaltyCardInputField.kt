/*
 * Describes one form input field with its type, a required flag and an optional single value or
 * list of values.
 */
package com.galnobex.loyalty_cards.data.network.contract

data class LoyaltyCardInputField(
    val id: String,
    val labelKey: String,
    val type: LoyaltyCardFieldType,
    val required: Boolean,
    val value: String?,
    val values: List<String>?,
)
