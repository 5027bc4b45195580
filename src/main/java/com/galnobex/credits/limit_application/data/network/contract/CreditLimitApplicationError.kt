/*
 * Error body whose only field is the specific credit limit application error code.
 */
package com.galnobex.credits.limit_application.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = CreditLimitApplicationSpecificErrorType::class)
class CreditLimitApplicationError(
    val code: CreditLimitApplicationSpecificErrorType
)
