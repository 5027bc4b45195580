/*
 * Wraps a single top-up failure code from TopUpWalletErrorCode.
 */
package com.galnobex.mpsdk.pasapi.legacy

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = TopUpWalletErrorCode::class)
data class TopUpWalletError(val code: TopUpWalletErrorCode)
