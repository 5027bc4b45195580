/*
 * Carries three nullable strings (account, action, merchant name) with value equality.
 */
package com.galnobex.qr_invoices.domain.model

data class IxvaZaDeepLinkData(
    val account: String?,
    val action: String?,
    val merchantName: String?
)
