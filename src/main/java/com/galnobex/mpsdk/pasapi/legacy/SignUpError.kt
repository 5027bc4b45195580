/*
 * Sign-up error payload: a SignUpErrorCode plus invalid attributes, which may be null.
 */
package com.galnobex.mpsdk.pasapi.legacy

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = SignUpErrorCode::class)
data class SignUpError(
    val code: SignUpErrorCode,
    val invalidAttributes: SignUpInvalidFields?
)
