/*
 * Pairs a contributed money amount with the aid campaign it went to.
 */
package com.galnobex.transactions.data.network.contract

import com.galnobex.domain.money.Money

data class AidContributionTransactionInfo(
    val amount: Money,
    val campaign: AidCampaign
)
