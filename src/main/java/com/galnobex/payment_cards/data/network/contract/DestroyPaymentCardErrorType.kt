/*
 * Codes that DestroyPaymentCardSpecificError takes as its error code source.
 */
package com.galnobex.payment_cards.data.network.contract

enum class DestroyPaymentCardErrorType {
    UNSUPPORTED_DIGITAL_CARD_OPERATION,
    DESTROY_FAILED_AS_FUNDS_ARE_AVAILABLE
}
