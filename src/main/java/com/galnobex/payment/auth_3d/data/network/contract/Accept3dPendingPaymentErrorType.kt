/*
 * Error codes for the accept call; only OTHER carries @JsonField.
 */
package com.galnobex.payment.auth_3d.data.network.contract

import app.annotation.JsonField

enum class Accept3dPendingPaymentErrorType {
    EXPIRED_PENDING_3D_AUTHORIZATION,
    @JsonField
    OTHER
}
