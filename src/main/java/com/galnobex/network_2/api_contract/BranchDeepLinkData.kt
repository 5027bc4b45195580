/*
 * Holds the fields of a deep link payload, filled by Gson by matching each property to its
 * SerializedName key. Every property is nullable with a null default, so a key absent from the
 * payload stays null instead of failing parsing. Amount is kept as text, not a number.
 */
package com.galnobex.network_2.api_contract

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class BranchDeepLinkData(
    @SerializedName("\$og_title")
    val merchantName: String? = null,
    @SerializedName("\$og_description")
    val merchantDescription: String? = null,
    @SerializedName("merchant_id")
    val merchantId: String? = null,
    @SerializedName("payment_id")
    val paymentId: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
) : Serializable
