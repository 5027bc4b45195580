/*
 * Holds one Reject3dPendingPaymentErrorType code and names that same enum in @ErrorCodesSource.
 */
package com.galnobex.payment.auth_3d.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = Reject3dPendingPaymentErrorType::class)
data class Reject3dPendingPaymentSpecificError(
    val code: Reject3dPendingPaymentErrorType
)
