/*
 * Pre-authorisation reply: account usage state, KYC verification flag and the consents.
 */
package com.galnobex.marketing_consents.data.network.contract

data class PreAuthInfoResponse(
    val state: AccountState,
    val kycVerified: Boolean,
    val consents: List<Consent>
)
