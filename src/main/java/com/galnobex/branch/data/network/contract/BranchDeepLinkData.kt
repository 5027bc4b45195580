/*
 * Holds the key-value data carried by a deep link, with each property bound to a JSON key through
 * Gson's SerializedName, imported here as HttpFieldName. Keys starting with $ or ~ are matched
 * exactly as written.
 */
package com.galnobex.branch.data.network.contract

import money.Currency
import com.google.gson.annotations.SerializedName as HttpFieldName
import java.io.Serializable

/**
 * Every property is nullable except iban and recipient. Amount stays a String, while currency is
 * read into the Currency type. Serializable lets the whole object pass through Java serialization.
 */
data class BranchDeepLinkData(
    @HttpFieldName("\$og_title")
    val merchantName: String?,
    @HttpFieldName("\$og_description")
    val merchantDescription: String?,
    @HttpFieldName("merchant_id")
    val merchantId: String?,
    @HttpFieldName("payment_id")
    val paymentId: String?,
    @HttpFieldName("number")
    val number: String?,
    @HttpFieldName("name")
    val name: String?,
    @HttpFieldName("brand")
    val brand: String?,
    @HttpFieldName("method")
    val method: String?,
    @HttpFieldName("action")
    val action: String?,
    @HttpFieldName("iban")
    val iban: String,
    @HttpFieldName("recipient")
    val recipient: String,
    @HttpFieldName("amount")
    val amount: String?,
    @HttpFieldName("currency")
    val currency: Currency?,
    @HttpFieldName("description")
    val description: String?,
    @HttpFieldName("signature")
    val signature: String?,
    @HttpFieldName("~feature")
    val feature: String?,
    @HttpFieldName("account")
    val account: String?,
    @HttpFieldName("~channel")
    val channel: String?,
): Serializable
