/*
 * Refusal reasons for issuing a virtual card, looked up by their exact constant name.
 */
package com.galnobex.payment_cards.data.network.contract

enum
class IssueVirtualCardError {
    VIRTUAL_CARD_CREATION_NOT_ALLOWED,
    CARD_ALREADY_EXISTS,
    CARD_REISSUING_REFUSED_GAMBLERS;

    companion object {

        private val stringErrorMap = values().associateBy { it.name }

        @JvmStatic
        fun of(value: String?) = stringErrorMap[value]
    }
}
