/*
 * Describes the reward attached to a transaction: its merchant, configuration, amounts and dates.
 */
package app.transaction

import app.money.Money2
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Only redeemedAmount and earnedAmount may be null; every other field must be supplied at
 * construction.
 */
data class RewardTransactionInfoEntity(
    @JvmField val rewardId: String,
    @JvmField val type: String,
    @JvmField val merchant: TransactionMerchantEntity,
    @JvmField val subscriptionStatus: String,
    @JvmField val amount: Money2,
    @JvmField val configuration: TransactionRewardConfigurationEntity,
    @JvmField val creationDate: LocalDate,
    @JvmField val purchaseExternalId: String,
    @JvmField val redeemedAmount: Money2?,
    @JvmField val earnedAmount: Money2?,
    @JvmField val rewardTransactionDate: LocalDateTime,
)
