/*
 * Picks the title string for a top-up transaction from its status, through the resource provider.
 */
package app.transactions.history

import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.TransactionStatus.REVERSED as TRANSACTION_ABANDONED
import com.galnobex.transactions.domain.model.TransactionStatus.CANCELED as TRANSACTION_CANCELED
import com.galnobex.transactions.domain.model.TransactionStatus.PROCESSED as TRANSACTION_COMPLETED
import com.galnobex.transactions.domain.model.TransactionStatus.PENDING as TRANSACTION_CREATED
import com.galnobex.transactions.domain.model.TransactionStatus.DECLINED as TRANSACTION_ERROR

class TopUpStatusLabels(private val resourceManager: ResourceProvider) {

    /**
     * Exposes the same provider to callers.
     */
    val strings: ResourceProvider get() = resourceManager

    /**
     * The when has no else, so it must cover every status value, and a new status needs its own
     * branch before this compiles.
     */
    fun transactionTitle(transaction: Transaction) = when (transaction.status) {
        // The imports rename statuses, so TRANSACTION_COMPLETED is PROCESSED and
        // TRANSACTION_CANCELED is CANCELED; both get the plain top-up description.
        TRANSACTION_COMPLETED, TRANSACTION_CANCELED ->
            resourceManager.getString(R.string.trn_history_top_up_description)
        // DECLINED and REVERSED share the declined label.
        TRANSACTION_ERROR, TRANSACTION_ABANDONED ->
            resourceManager.getString(R.string.trn_history_top_up_declined)
        TRANSACTION_CREATED -> resourceManager.getString(R.string.trn_history_top_up_pending)
    }

}
