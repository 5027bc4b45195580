/*
 * Groups one currency's cash-out-to-IBAN, P2P, contactless and origin-of-funds-required limits.
 */
package com.galnobex.kyc.data.network.contract

import on.Currency

data class KYCLimit(
    val currency: Currency, val cashOutToIBAN: CashoutLimit,
    val p2p: P2PLimit, val contactless: ContactlessLimit,
    val originOfFundsRequired: OriginOfFundsRequiredLimit
)
