/*
 * Wrapper response that lists the credit items under a credits field.
 */
package com.galnobex.credits.data.network.contract

data class CreditItemsResponse(
    val credits: List<CreditItemResponse>
)
