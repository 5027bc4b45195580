package wallet3

import app.supply.Supplier2
import app.transactions.pipeline.TransactionsViewModel
import androidx.paging.PagingSource as m2_2
import app.transactions.pipeline.TransactionsPagingKey
import sections.SectionItem
import com.galnobex.transactions.domain.model.SimpleTransaction

/**
 * Named lambda which takes a [Supplier2] in its constructor and uses
 * it in its [invoke] method to get a [m2_2] each time it is called.
 */
class TransactionHistoryPagingSourceFactory(
    private val transactionHistoryPagingSource: Supplier2<TransactionsViewModel>
) : () -> m2_2<TransactionsPagingKey, SectionItem<SimpleTransaction>> {
    /**
     * Each call asks the supplier; any reuse of instances depends on Supplier2.
     */
    override fun invoke(): m2_2<TransactionsPagingKey, SectionItem<SimpleTransaction>> {
        return transactionHistoryPagingSource.get()
    }
}
