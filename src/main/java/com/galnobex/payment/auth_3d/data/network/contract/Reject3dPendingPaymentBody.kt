/*
 * Carries only the authorization request id, with no PIN, unlike the accept body.
 */
package com.galnobex.payment.auth_3d.data.network.contract

data class Reject3dPendingPaymentBody(
    val authorizationRequestId: String
)
