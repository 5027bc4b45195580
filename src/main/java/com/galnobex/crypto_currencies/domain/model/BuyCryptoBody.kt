package com.galnobex.crypto_currencies.domain.model

import com.galnobex.domain.money.Money
import com.galnobex.network.gson.adapters.money.MoneySerializer
import yg.AuthorizePaymentData

/**
 * Fiat amount to spend, serialized through MoneySerializer rather than default field handling.
 */
data class BuyCryptoBody(
    val encryptedPin: String,
    @AuthorizePaymentData(MoneySerializer::class)
    val fiatQuantity: Money,
)
