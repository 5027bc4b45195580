/*
 * Carries link content metadata as a data class that Gson maps to JSON, where each property uses
 * the key named in its @SerializedName annotation.
 */
package com.galnobex.branch.domain.model

import currency.Currency
import com.google.gson.annotations.SerializedName

/**
 * The backslash in "\$" escapes Kotlin string templates, so these JSON keys literally begin with a
 * dollar sign.
 */
data class BranchLinkContentMetaData(
    @SerializedName("\$canonical_identifier")
    val identifier: String,
    @SerializedName("\$og_title")
    val title: String,
    @SerializedName("\$og_image_url")
    val imageUrl: String,
    @SerializedName("\$desktop_url")
    val desktopUrl: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currency: Currency,
    @SerializedName("number")
    val number: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("~campaign")
    val campaign: String,
)
