/*
 * Builds an optional secondary description line for a transaction from its concrete type. Many
 * types get null, meaning there is nothing to show. Credit disbursements and installments get one
 * fixed localized string, and the other types take text from fields of the transaction itself.
 */
package app.transactions.history

import app.resources.ResourceProvider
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
import com.galnobex.transactions.domain.model.TopUpTransaction
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.UtilityBillTransaction
import com.galnobex.transactions.domain.model.VignetteTransaction
import com.galnobex.transactions.domain.model.WebPaymentTransaction

class TransactionDescriptions(private val resourceManager: ResourceProvider) {
    /**
     * The when has no else, so every Transaction subtype must have a branch here. Bank-account
     * loads join whichever of their two detail lines are non-null with ", ", so one line gives
     * just that line and none gives an empty string rather than null.
     */
    fun describe(transaction: Transaction): String? = when (transaction) {
        is AtmBalanceCheckTransaction,
        is AtmTransaction,
        is BasicTransaction,
        is CashbackTransaction,
        is CryptoTradeTransaction,
        is FeeTransaction,
        is OrderPhysicalCardTransaction,
        is PaymentOnPOSTransaction,
        is PromoTransaction,
        is ReferralTransaction,
        is RefundTransaction,
        is RevertTransaction,
        is TopUpTransaction,
        is UtilityBillTransaction,
        is VignetteTransaction
        -> null

        is CreditDisbursementTransaction,
        is CreditInstallmentTransaction
        -> resourceManager.getString(R.string.transaction_credit)

        is CashoutTransaction
        -> transaction.description

        is BrivatecTransaction
        -> transaction.descriptionDetails

        is P2PReceiveTransaction,
        is P2PSendTransaction,
        is PayoutTransaction
        -> if (transaction.description.isNotEmpty())
            // For P2P and payout transactions, descriptionDetails is shown only when the
            // description is non-empty, the details are non-null and non-empty, and the two texts
            // differ; for example, description "Rent" with details "Rent" gives null, while
            // details "May rent" gives "May rent".
            transaction.descriptionDetails.takeUnless(String?::isNullOrEmpty)?.takeUnless { it == transaction.description }
        else null

        is LoadViaBankAccountTransaction
        -> arrayOf(transaction.transactionInfo.detailsLine1, transaction.transactionInfo.detailsLine2)
            .filterNotNull()
            .joinToString(", ")

        is WebPaymentTransaction -> transaction.description
    }


}
