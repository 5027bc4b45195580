/*
 * Holds one contact brand: its payment provider, primary wallet currency and multi-currency
 * support.
 */
package com.galnobex.network_2.model

import payment.provider.PaymentProvider
import currency.Currency

data class ContactBrandResponse(
    val brandType: PaymentProvider,
    val primaryWalletCurrency: Currency,
    val multiCurrency: Boolean,
)
