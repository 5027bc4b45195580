/*
 * Lists the input kinds a loyalty card field can have.
 */
package com.galnobex.loyalty_cards.data.network.contract

enum class LoyaltyCardFieldType {
    EMAIL, DROPDOWN, PLAIN, PHONE_NUMBER, BOOLEAN
}
