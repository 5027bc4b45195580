/*
 * Wraps one send-money error code; the annotation ties the class to SendMoneyToRecipientErrorType
 * for its values.
 */
package com.galnobex.cashout_funds.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(
    enumErrorCodes = SendMoneyToRecipientErrorType::class
)
class SendMoneyToRecipientSpecificError(
    val code: SendMoneyToRecipientErrorType
)
