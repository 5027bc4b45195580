package com.galnobex.network_2.api_contract

import java.io.Serializable
import yg.b_2

/**
 * Every field defaults to null, so any key may be absent.
 */
data class BranchDeepLinkData(
    @b_2("\$og_title")
    val merchantName: String? = null,
    @b_2("\$og_description")
    val merchantDescription: String? = null,
    @b_2("merchant_id")
    val merchantId: String? = null,
    @b_2("payment_id")
    val paymentId: String? = null,
    @b_2("action")
    val action: String? = null,
    @b_2("amount")
    val amount: String? = null,
    @b_2("number")
    val number: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("currency")
    val currency: String? = null,
    @b_2("brand")
    val brand: String? = null,
) : Serializable
