/*
 * Nullable sender details of a transaction, parsed from JSON by Gson.
 */
package com.galnobex.transactions.domain.model

import payment.provider.PaymentProvider
import com.google.gson.annotations.SerializedName

/**
 * The name field also accepts the "displayName" key.
 */
data class TransactionSender(
    val phoneNumber: String?,
    @SerializedName(alternate = ["displayName"], value = "name")
    val name: String?,
    val iban: String?,
    val bank: String?,
    val brandId: PaymentProvider?,
)
