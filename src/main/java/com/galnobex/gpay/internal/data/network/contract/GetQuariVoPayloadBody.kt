/*
 * Request body of four string identifiers, all required and non-null, sent to fetch a payload.
 */
package com.galnobex.gpay.internal.data.network.contract

data class GetQuariVoPayloadBody(
    val clientAuthenticationId: String,
    val clientPaymentCardId: String,
    val stableHardwareId: String,
    val activeWalletId: String
)
