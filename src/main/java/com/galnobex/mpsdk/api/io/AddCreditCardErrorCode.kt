/*
 * Lists the four error codes an AddCreditCardError can carry.
 */
package com.galnobex.mpsdk.api.io

enum class AddCreditCardErrorCode {
    INVALID_CREDIT_CARD_NUMBER,
    DUPLICATE_CREDIT_CARD,
    DUPLICATE_CREDIT_CARD_DIFF_ACCOUNT,
    GENERIC_VALIDATION_ERROR
}
