package app.transaction

import app.money.Money2
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * amount is required, but redeemedAmount and earnedAmount may be null. creationDate holds no time
 * of day, while rewardTransactionDate does.
 */
data class RewardTransactionInfoEntity(
    val rewardId: String,
    val type: String,
    val merchant: TransactionMerchantEntity,
    val subscriptionStatus: String,
    val amount: Money2,
    val configuration: TransactionRewardConfigurationEntity,
    val creationDate: LocalDate,
    val purchaseExternalId: String,
    val redeemedAmount: Money2?,
    val earnedAmount: Money2?,
    val rewardTransactionDate: LocalDateTime,
)
