/*
 * Gson-serialized payload that pairs an encrypted PIN with a fiat Money amount written by
 * MoneySerializer.
 */
package com.galnobex.crypto_currencies.domain.model

import com.galnobex.domain.money.Money
import com.galnobex.network.gson.adapters.money.MoneySerializer
import com.google.gson.annotations.JsonAdapter

data class BuyCryptoBody(
    val encryptedPin: String,
    @JsonAdapter(MoneySerializer::class)
    val fiatQuantity: Money,
)
