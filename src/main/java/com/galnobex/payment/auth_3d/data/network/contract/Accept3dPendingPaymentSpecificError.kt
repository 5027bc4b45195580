/*
 * Wraps one error code and names that same enum, Accept3dPendingPaymentErrorType, in
 * @ErrorCodesSource.
 */
package com.galnobex.payment.auth_3d.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = Accept3dPendingPaymentErrorType::class)
data class Accept3dPendingPaymentSpecificError(
    val code: Accept3dPendingPaymentErrorType
)
