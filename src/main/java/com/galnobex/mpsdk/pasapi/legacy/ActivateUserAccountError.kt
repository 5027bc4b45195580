/*
 * Error payload for account activation; its annotation names the enum that supplies the codes.
 */
package com.galnobex.mpsdk.pasapi.legacy

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = ActivateUserAccountErrorCode::class)
data class ActivateUserAccountError(
    val code: ActivateUserAccountErrorCode
)
