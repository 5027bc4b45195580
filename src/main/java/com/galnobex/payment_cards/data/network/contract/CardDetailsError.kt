/*
 * Card-detail error codes; of maps a raw string to the constant with exactly that name, or returns
 * null.
 */
package com.galnobex.payment_cards.data.network.contract

enum class CardDetailsError {

    UNSUPPORTED_DIGITAL_CARD_OPERATION,
    INCORRECT_PIN;

    companion object {

        @JvmStatic
        fun of(value: String?) = stringErrorMap[value]

        private val stringErrorMap = values().associateBy { it.name }
    }
}
