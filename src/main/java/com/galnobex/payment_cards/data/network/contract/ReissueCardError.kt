/*
 * Refusal reasons for reissuing a card; of returns null for null or unknown names.
 */
package com.galnobex.payment_cards.data.network.contract

enum
class ReissueCardError {
    RENEW_NOT_ALLOWED_YET;

    companion object {
        private val stringValueMap = values().associateBy { it.name }

        fun of(value: String?) = stringValueMap[value]
    }
}
