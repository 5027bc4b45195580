package com.galnobex.branch.domain.model

import currency.Currency
import yg.b_2

data class BranchLinkContentMetaData(
    @b_2("\$canonical_identifier")
    val identifier: String,
    @b_2("\$og_title")
    val title: String,
    @b_2("\$og_image_url")
    val imageUrl: String,
    @b_2("\$desktop_url")
    val desktopUrl: String,
    @b_2("action")
    val action: String,
    @b_2("amount")
    val amount: String,
    @b_2("currency")
    val currency: Currency,
    @b_2("number")
    val number: String,
    @b_2("name")
    val name: String,
    @b_2("brand")
    val brand: String,
    @b_2("~campaign")
    val campaign: String,
)
