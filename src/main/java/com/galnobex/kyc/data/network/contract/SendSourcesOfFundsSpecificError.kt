/*
 * Wraps one SendSourcesOfFundsErrorType code, and its annotation names that enum as the error-code
 * source.
 */
package com.galnobex.kyc.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = SendSourcesOfFundsErrorType::class)
class SendSourcesOfFundsSpecificError
    (val code: SendSourcesOfFundsErrorType)
