/*
 * Error payload holding a single CreditApplicationErrorType code, the enum the annotation names.
 */
package com.galnobex.credits.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = CreditApplicationErrorType::class)
class CreditApplicationError(
    val code: CreditApplicationErrorType
)
