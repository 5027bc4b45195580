package com.galnobex.transactions.domain.model

import com.galnobex.domain.money.Money
import com.galnobex.transactions.data.network.contract.Merchant

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Describes extra details for a reward transaction
 */
data class RewardTransactionInfo(
    /**
     * Reward transaction Id
     */
    val id: String,

    /**
     * type of the reward transaction
     */
    val type: RewardType,

    /**
     * Merchant's general data
     */
    val merchant: Merchant,

    /**
     * Reward subscription data for the purchase date
     */
    val subscriptionStatus: RewardSubscriptionStatus,

    /**
     * Amount of the merchant transaction
     */
    val amount: Money,

    /**
     * Reward configuration data for the purchase date
     */
    val configuration: RewardConfiguration,

    /**
     * Date at which the reward transaction description was created
     */
    val creationDate: LocalDate,

    /**
     * External id of the purchase this reward belongs to
     */
    val purchaseExternalId: String,

    /**
     * Amount of cashback / voucher redeemed to pay for this transaction
     */
    val redeemedAmount: Money?,

    /**
     * Amount of reward earned from this transaction
     */
    val earnedAmount: Money?,

    /**
     * Date and time of the reward transaction
     */
    val rewardTransactionDate: LocalDateTime
)
