/*
 * Error payload for an activation code request; the annotation links its codes to
 * RequestActivationCodeErrorCode.
 */
package com.galnobex.mpsdk.pasapi.legacy

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = RequestActivationCodeErrorCode::class)
data class RequestActivationCodeError(
    val code: RequestActivationCodeErrorCode
)
