/*
 * Transaction receiver as read from a response, with every field nullable.
 */
package com.galnobex.transactions.data.network.contract

import payment.provider.PaymentProvider
import com.google.gson.annotations.SerializedName as HttpFieldName

/**
 * Gson fills displayName from the JSON key displayName and falls back to the key name.
 */
data class ResponseTransactionReceiver(
    val accountAlias: String?,
    val iban: String?,
    @field:HttpFieldName(value = "displayName", alternate = ["name"]) val displayName: String?,
    val phoneNumber: String?,
    val brandId: PaymentProvider?
)
