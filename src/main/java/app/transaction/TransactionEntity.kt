package app.transaction

import app.money.Money2
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Generated equals and hashCode cover every field, nested entities included. Two records with the
 * same id are unequal if anything differs. For the fees, BigDecimal scale counts: 0.5 and 0.50
 * differ.
 */
data class TransactionEntity(
    val id: String,
    val key: String,
    val timestamp: LocalDateTime,
    val operationType: String,
    val mccCode: String?,
    val type: String,
    val amount: Money2,
    val reward: RewardTransactionInfoEntity?,
    val fixedFee: BigDecimal?,
    val rateFee: BigDecimal?,
    val status: String,
    val statusReason: String?,
    val reachedLimit: String?,
    val description: String,
    val descriptionDetails: String?,
    val rawType: String?,
    val hidden: Boolean,
    val previousTransactionKey: String?,
    val index: String,
    val sender: TransactionSenderEntity?,
    val receiver: TransactionReceiverEntity?,
    val bankTransfer: BankTransferTransactionInfoEntity?,
    val merchantName: String?,
    val senderName: String?,
    val utilityBill: UtilityBillTransactionEntity?,
    val vignette: TransactionVignetteEntity?,
    val creditInstallment: TransactionCreditInstallmentEntity?,
    val feeInfo: FeeTransactionEntity?,
    val localisedDescriptionKey: String?,
    val localisedDescriptionDetailsKey: String?,
    val reachedLimitParty: String?,
    val cryptoTradeDetails: TransactionCryptoTradeEntity?,
)
