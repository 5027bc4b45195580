/*
 * Converts domain transactions into SimpleTransaction records for the history list.
 * toSimpleTransaction derives three presentation values (title, long description and icon), each
 * through its own when over the concrete transaction type. Localized text comes from
 * descriptionsUseCase.strings, and for credit disbursements and top-ups the title comes from
 * descriptionsUseCase.transactionTitle. history loads transactions through the use case and maps
 * every successful list through TransactionListConverter, which calls back into
 * toSimpleTransaction for each item; failures pass through unchanged.
 */
package app.transactions.history

import app.either2.Either
import errors.AccountErrorSource
import app.transactions.history.TransactionHistoryInteractor2 as GetTransactionsUseCase
import result.ApiResult
import com.galnobex.R
import com.galnobex.transactions.domain.model.AtmBalanceCheckTransaction
import com.galnobex.transactions.domain.model.AtmTransaction
import com.galnobex.transactions.domain.model.BasicTransaction
import com.galnobex.transactions.domain.model.CashbackTransaction
import com.galnobex.transactions.domain.model.CashoutTransaction
import com.galnobex.transactions.domain.model.BrivatecTransaction
import com.galnobex.transactions.domain.model.CreditDisbursementTransaction
import com.galnobex.transactions.domain.model.CreditInstallmentTransaction
import com.galnobex.transactions.domain.model.CryptoTradeTransaction
import com.galnobex.transactions.domain.model.FeeTransaction
import com.galnobex.transactions.domain.model.LoadViaBankAccountTransaction
import com.galnobex.transactions.domain.model.OrderPhysicalCardTransaction
import com.galnobex.transactions.domain.model.P2PReceiveTransaction
import com.galnobex.transactions.domain.model.P2PSendTransaction
import com.galnobex.transactions.domain.model.PaymentOnPOSTransaction
import com.galnobex.transactions.domain.model.PayoutTransaction
import com.galnobex.transactions.domain.model.PromoTransaction
import com.galnobex.transactions.domain.model.ReferralTransaction
import com.galnobex.transactions.domain.model.RefundTransaction
import com.galnobex.transactions.domain.model.RevertTransaction
import com.galnobex.transactions.domain.model.RewardType
import com.galnobex.transactions.domain.model.SimpleTransaction
import com.galnobex.transactions.domain.model.TopUpTransaction
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.UtilityBillTransaction
import com.galnobex.transactions.domain.model.VignetteTransaction
import com.galnobex.transactions.domain.model.WebPaymentTransaction
import io.reactivex.Flowable
import java.time.LocalDate

/**
 * Holds no mutable state; the two use cases are only read, so one instance can serve repeated
 * history calls.
 */
class TransactionHistoryInteractor(
	getTransactionsUseCase: GetTransactionsUseCase,
	getTransactionHistoryDescriptionsUseCase: TopUpStatusLabels,
) {
	private val transactionsUseCase = getTransactionsUseCase
	private val descriptionsUseCase = getTransactionHistoryDescriptionsUseCase

	public fun toSimpleTransaction(
		transaction: Transaction,
	): SimpleTransaction {
		val operationType = transaction.operationType
		val status = transaction.status
		val type = transaction.type
		// Every localized lookup below goes through this strings object; helpers such as
		// transactionTitle are called on descriptionsUseCase itself.
		val strings = descriptionsUseCase.strings

		// Each of the three when blocks is an expression with no else branch, so the compiler
		// requires every Transaction subtype to be listed; adding a subtype means adding a branch
		// to title, longDescription and icon. Branches are tried top to bottom and the first
		// matching type wins.
		val title = transaction.run {
			when (this) {
				is CashbackTransaction -> when (reward.type) {
					RewardType.VOUCHER -> strings.getString(
						R.string.transactionRewardsDescription,
						reward.merchant.name
					)
					RewardType.CASHBACK -> strings.getString(
						R.string.transactionRewardsDescription,
						reward.merchant.name
					)
					// Custom cashback puts the localized phyre_title text where a merchant name
					// would go, whereas vouchers and plain cashback both show the merchant's name
					// in the same rewards text.
					RewardType.CUSTOM_CASHBACK -> strings.getString(
						R.string.transactionRewardsDescription,
						strings.getString(R.string.phyre_title)
					)
				}
				is CashoutTransaction -> (recipient?.accountAlias ?: recipient?.name)
					?.let { strings.getString(R.string.history_p2p_send_description, it) } ?: description
				is LoadViaBankAccountTransaction -> strings.getString(
					R.string.history_p2p_receive_description,
					"\n${sender.name ?: description}"
				)
				is CreditDisbursementTransaction -> descriptionsUseCase.transactionTitle(this)
				is CreditInstallmentTransaction -> strings.getString(R.string.transaction_details_title_credit_installment)
				is CryptoTradeTransaction -> when (operationType) {
					// CREDIT shows the sell-order title and DEBIT the buy-order title; both enum
					// values must be covered for the when to compile.
					TransactionOperationType.CREDIT -> strings.getString(R.string.crypto_sell_order_title)
					TransactionOperationType.DEBIT -> strings.getString(R.string.crypto_buy_order_title)
				}
				is TopUpTransaction -> descriptionsUseCase.transactionTitle(this)
				is P2PSendTransaction -> {
					// The name may be null (a phone with no account): each status then shows the
					// unknown-user text.
					val name = recipient.displayName ?: strings.getValue(R.string.history_p2p_send_unknown_user)
					// Statuses are split more finely than for received transfers: a canceled send
					// gets its own text built through argKey and formatWith, while reversed and
					// processed share the regular send description.
					when (status) {
						TransactionStatus.PENDING -> strings.getString(R.string.trn_history_p2p_to_pending, name)
						TransactionStatus.DECLINED -> strings.getString(R.string.trn_history_p2p_to_declined, name)
						TransactionStatus.CANCELED -> strings.run { argKey(R.string.trn_history_canceled_p2p_send_desc).formatWith(
							name
						) }
						TransactionStatus.REVERSED, TransactionStatus.PROCESSED ->
							strings.getString(R.string.history_p2p_send_description, name)
					}
				}
				is P2PReceiveTransaction -> {
					// Unlike sends, no unknown-user fallback is applied; the sender's displayName
					// goes straight into the format.
					val name = sender.displayName
					when (status) {
						TransactionStatus.PENDING -> strings.getString(R.string.trn_history_p2p_from_pending, name)
						// Declined and canceled receipts share one text, unlike sends, which give
						// cancellation its own message.
						TransactionStatus.DECLINED, TransactionStatus.CANCELED ->
							strings.getString(R.string.trn_history_p2p_from_declined, name)
						TransactionStatus.REVERSED, TransactionStatus.PROCESSED ->
							strings.getString(R.string.history_p2p_receive_description, name)
					}
				}
				is PayoutTransaction -> {
					// Payouts use exactly the same status-to-text mapping as received transfers,
					// keyed on the sender's display name.
					val name = sender.displayName
					when (status) {
						TransactionStatus.PENDING -> strings.getString(R.string.trn_history_p2p_from_pending, name)
						TransactionStatus.DECLINED, TransactionStatus.CANCELED ->
							strings.getString(R.string.trn_history_p2p_from_declined, name)
						TransactionStatus.REVERSED, TransactionStatus.PROCESSED ->
							strings.getString(R.string.history_p2p_receive_description, name)
					}
				}
				is UtilityBillTransaction -> utilityBill.providerName
					?: strings.getString(R.string.transaction_details_utility_bill_unsubscribed_provider)
				is VignetteTransaction -> strings.getString(
					R.string.vignette_duration_type_info,
					strings.getString(vignette.durationCode)
				)
				is WebPaymentTransaction -> merchantName
				is FeeTransaction -> strings.getString(localisedDescriptionKey) ?: description
				is AtmBalanceCheckTransaction -> strings.getString(R.string.transaction_details_transaction_type_atm_balance_check)
				is AtmTransaction -> description
				is BrivatecTransaction -> strings.getString(R.string.transaction_type_top_up)
				is OrderPhysicalCardTransaction -> strings.getString(R.string.history_order_card)
				is RevertTransaction -> description
				is PaymentOnPOSTransaction -> description
				is PromoTransaction -> strings.getString(R.string.transaction_details_title_promo_code)
				is ReferralTransaction -> strings.getString(R.string.transaction_details_title_referral_bonus)
				is RefundTransaction -> merchantName?.let {
					// A refund names the merchant when one is known; with a null merchant name the
					// raw description is shown instead.
					strings.getString(R.string.transaction_details_title_refunded_by, it)
				} ?: description
				is BasicTransaction -> when (status) {
					// Only cancellation gets a dedicated title for basic transactions; every other
					// status falls back to the generic history text.
					TransactionStatus.PENDING, TransactionStatus.DECLINED, TransactionStatus.REVERSED,
					TransactionStatus.PROCESSED -> strings.getString(R.string.history_default)
					TransactionStatus.CANCELED -> strings.getString(R.string.trn_history_canceled_desc)
				}
			}
		}

		// The second line under the title; for transfers, top-ups, payouts and basic transactions
		// it is the descriptionDetails carried by the transaction, with null turned into an empty
		// string.
		val longDescription = transaction.run {
			when (this) {
				is AtmBalanceCheckTransaction -> description
				is AtmTransaction ->
					strings.getString(R.string.atm_withdrawal)
				is CashbackTransaction -> strings.getString(
					R.string.transactionRewardsDescription,
					sender.displayName.orEmpty()
				)
				is CashoutTransaction ->
					description
				is BrivatecTransaction -> strings.getString(R.string.brivatec)
				is CreditDisbursementTransaction, is CreditInstallmentTransaction -> strings.getString(R.string.transaction_credit)
				is CryptoTradeTransaction -> cryptoTradeDetails?.name.orEmpty()
				is FeeTransaction -> strings.getString(localisedDescriptionDetailsKey)!!
				is LoadViaBankAccountTransaction ->
					transactionInfo.detailsLine1
						?: strings.getString(R.string.transaction_details_topup_bank_description)
				is OrderPhysicalCardTransaction -> strings.getString(R.string.history_order_card_description)
				is P2PReceiveTransaction, is P2PSendTransaction, is TopUpTransaction, is PayoutTransaction,
				is BasicTransaction -> descriptionDetails.orEmpty()
				is PaymentOnPOSTransaction -> when {
					// Null or empty details give just the base payment text; otherwise the details
					// are appended in parentheses, so details "X" yield the base text followed by
					// " (X)".
					descriptionDetails.isNullOrEmpty() -> strings.getString(R.string.history_payment_description_details)
					else -> strings.getString(R.string.history_payment_description_details) +
						(descriptionDetails?.let { " ($it)" } ?: "")
				}
				is PromoTransaction -> strings.getString(R.string.transaction_title_bonus)
				is ReferralTransaction -> strings.getString(R.string.transaction_title_bonus)
				is RefundTransaction, is RevertTransaction ->
					when (descriptionDetails.isNullOrEmpty()) {
						// isNullOrEmpty yields a Boolean, so both outcomes must be handled; an
						// empty string counts the same as null and gets the plain reverted text.
						true -> {
							strings.getString(R.string.history_reverted)
						}
						false -> {
							// Non-empty details are passed as the format argument of the
							// different-currency text.
							strings.getString(R.string.history_reverted_different_currency, descriptionDetails)
						}
					}
				is UtilityBillTransaction -> utilityBill.subscriptionAlias
					?: strings.getString(R.string.transaction_description_utility_bill_payment)
				is VignetteTransaction -> vignette.vehicleLicensePlate
				is WebPaymentTransaction -> strings.getString(R.string.history_qr_description_details)
			}
		}

		// Only utility bills (provider logo) and crypto trades (crypto icon URL, null when the
		// trade details are missing) carry an icon; all other types return null.
		val icon = transaction.run {
			when (this) {
				is UtilityBillTransaction -> utilityBill.providerLogo
				is AtmBalanceCheckTransaction,
				is AtmTransaction,
				is CashbackTransaction,
				is CashoutTransaction,
				is LoadViaBankAccountTransaction,
				is CreditDisbursementTransaction,
				is CreditInstallmentTransaction,
				is TopUpTransaction,
				is P2PSendTransaction,
				is P2PReceiveTransaction,
				is PayoutTransaction,
				is VignetteTransaction,
				is WebPaymentTransaction,
				is FeeTransaction,
				is BasicTransaction,
				is BrivatecTransaction,
				is OrderPhysicalCardTransaction,
				is PaymentOnPOSTransaction,
				is PromoTransaction,
				is ReferralTransaction,
				is RefundTransaction,
				is RevertTransaction,
				-> null
				is CryptoTradeTransaction -> cryptoTradeDetails?.cryptoIconUrl
			}
		}

		// Arguments are positional, so their order must match the SimpleTransaction constructor;
		// apart from title, longDescription and icon every value is copied straight from the
		// transaction.
		return SimpleTransaction(
			transaction.id,
			transaction.key,
			transaction.previousTransactionKey,
			operationType,
			status,
			type,
			title,
			longDescription,
			transaction.timestamp,
			transaction.amount,
			icon,
			transaction.hidden,
			transaction.payload
		)
	}

	/**
	 * refresh, startDate and count are handed unchanged to the use case; each emission of its
	 * Flowable becomes one emission here.
	 */
	fun history(
		refresh: Boolean,
		startDate: LocalDate,
		count: Int,
	): Flowable<Either<ApiResult<AccountErrorSource>, List<SimpleTransaction>>> {
		// A new TransactionListConverter bound to this interactor is built on each call; it leaves
		// failures untouched and turns every transaction of a successful list into a
		// SimpleTransaction.
		return transactionsUseCase.loadTransactions(refresh, startDate, count)
			.map(TransactionListConverter(this)::invoke)
	}
}
