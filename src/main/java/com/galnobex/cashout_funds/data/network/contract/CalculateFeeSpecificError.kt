/*
 * Wraps a single fee-calculation error code; the annotation names the enum supplying it.
 */
package com.galnobex.cashout_funds.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(
    enumErrorCodes = CalculateFeeErrorType::class
)
class CalculateFeeSpecificError(
    val code: CalculateFeeErrorType
)
