/*
 * Network request body carrying a news item's id and its loved flag.
 */
package com.galnobex.offers.data.network.contract

data class LoveNewsRequestBody(
    val id: String,
    val loved: Boolean
)
