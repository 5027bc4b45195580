/*
 * Holds one transaction record as Gson reads it from JSON, mixing network-side types
 * (ResponseTransactionType, ResponseTransactionReceiver, TransactionRawType, the utility-bill, aid
 * and vignette blocks) with domain model types. The core fields are non-null. The detail blocks
 * for rewards, transfers, bills, credit installments, fees and crypto trades are nullable and left
 * null when the JSON lacks them.
 */
package com.galnobex.transactions.data.network.contract

import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.BankTransferTransactionInfo
import com.galnobex.transactions.domain.model.CreditInstallmentInfo
import com.galnobex.transactions.domain.model.CryptoTradeTransactionDetails
import com.galnobex.transactions.domain.model.FeeTransactionInfo
import com.galnobex.transactions.domain.model.P2PReachedLimitParty
import com.galnobex.transactions.domain.model.RewardTransactionInfo
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionSender
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.TransactionStatusReason
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.time.LocalDateTime

data class TransactionResponse(
    val id: String,
    val key: String,
    val timestamp: LocalDateTime,
    val operationType: TransactionOperationType,
    val mccCode: String?,
    val type: ResponseTransactionType,
    val amount: Money,
    val fixedFee: BigDecimal,
    val rateFee: BigDecimal,
    val status: TransactionStatus,
    val statusReason: TransactionStatusReason?,
    val reachedLimit: TransactionReachedLimit?,
    val description: String,
    val descriptionDetails: String?,
    val rawType: TransactionRawType?,
    val hidden: Boolean,
    @field:SerializedName(value = "reward", alternate = ["customReward"]) val reward: RewardTransactionInfo?,
    val previousTransactionKey: String?,
    val index: String,
    val sender: TransactionSender?,
    @field:SerializedName(value = "receiver", alternate = ["recipient"]) val receiver: ResponseTransactionReceiver?,
    val bankTransfer: BankTransferTransactionInfo?,
    val merchantName: String?,
    val utilityBill: UtilityBillTransactionInfo?,
    val aidContribution: AidContributionTransactionInfo?,
    val vignette: VignetteTransactionInfo?,
    val senderName: String?,
    val creditInstallment: CreditInstallmentInfo?,
    val feeInfo: FeeTransactionInfo?,
    val localisedDescriptionKey: String?,
    val localisedDescriptionDetailsKey: String?,
    val reachedLimitParty: P2PReachedLimitParty?,
    val cryptoTradeDetails: CryptoTradeTransactionDetails?
)
