/*
 * Same two codes as the accept enum; only OTHER is annotated @JsonField.
 */
package com.galnobex.payment.auth_3d.data.network.contract

import app.annotation.JsonField

enum class Reject3dPendingPaymentErrorType {
    EXPIRED_PENDING_3D_AUTHORIZATION,
    @JsonField
    OTHER
}
