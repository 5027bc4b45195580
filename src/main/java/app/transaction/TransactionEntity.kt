/*
 * Models one transaction record: identity, timing, amount, status and description text, plus
 * nullable detail entities for reward, sender, receiver, bank transfer, utility bill, vignette,
 * credit installment, fee and crypto trade. Each detail part is optional, so a record carries only
 * those it has. As a data class it gets value equality and copy over all its properties, and
 * @JvmField exposes each to Java as a plain field.
 */
package app.transaction

import app.money.Money2
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Only id, key, timestamp, operationType, type, amount, status, description, hidden and index are
 * non-null. Amount is Money2, while fixedFee and rateFee are bare BigDecimal values.
 */
data class TransactionEntity(
    @JvmField val id: String,
    @JvmField val key: String,
    @JvmField val timestamp: LocalDateTime,
    @JvmField val operationType: String,
    @JvmField val mccCode: String?,
    @JvmField val type: String,
    @JvmField val amount: Money2,
    @JvmField val reward: RewardTransactionInfoEntity?,
    @JvmField val fixedFee: BigDecimal?,
    @JvmField val rateFee: BigDecimal?,
    @JvmField val status: String,
    @JvmField val statusReason: String?,
    @JvmField val reachedLimit: String?,
    @JvmField val description: String,
    @JvmField val descriptionDetails: String?,
    @JvmField val rawType: String?,
    @JvmField val hidden: Boolean,
    @JvmField val previousTransactionKey: String?,
    @JvmField val index: String,
    @JvmField val sender: TransactionSenderEntity?,
    @JvmField val receiver: TransactionReceiverEntity?,
    @JvmField val bankTransfer: BankTransferTransactionInfoEntity?,
    @JvmField val merchantName: String?,
    @JvmField val senderName: String?,
    @JvmField val utilityBill: UtilityBillTransactionEntity?,
    @JvmField val vignette: TransactionVignetteEntity?,
    @JvmField val creditInstallment: TransactionCreditInstallmentEntity?,
    @JvmField val feeInfo: FeeTransactionEntity?,
    @JvmField val localisedDescriptionKey: String?,
    @JvmField val localisedDescriptionDetailsKey: String?,
    @JvmField val reachedLimitParty: String?,
    @JvmField val cryptoTradeDetails: TransactionCryptoTradeEntity?,
)
