/*
 * Holds one destroy-card error code, with its enum named as the code source.
 */
package com.galnobex.payment_cards.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = DestroyPaymentCardErrorType::class)
class DestroyPaymentCardSpecificError(
    val code: DestroyPaymentCardErrorType
)
