/*
 * Aid contribution amount as Money, plus per-transaction percent kept as text.
 */
package com.galnobex.aid.data.network.contract

import com.galnobex.domain.money.Money

data class AidContributionResponse(
    val amount: Money,
    val percentPerTransaction: String,
)
