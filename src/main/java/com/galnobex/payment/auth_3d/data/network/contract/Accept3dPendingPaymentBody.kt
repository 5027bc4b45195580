/*
 * Holds an authorization request id and an encrypted PIN, sent together as one body.
 */
package com.galnobex.payment.auth_3d.data.network.contract

data class Accept3dPendingPaymentBody(
    val authorizationRequestId: String,
    val encryptedPIN: String,
)
