/*
 * Network request body holding a single boolean consent flag.
 */
package com.galnobex.business_account_verification.data.network.contract

data class BusinessAccountConsentBody(val hasGivenConsent: Boolean)
