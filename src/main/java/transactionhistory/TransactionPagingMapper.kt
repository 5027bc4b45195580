/*
 * Turns paged transactions into display rows. Each transaction is wrapped as a TransactionItem,
 * and then a date Section is inserted before the first item and wherever two neighbours fall on
 * different calendar days. For example, two items on day A and one on day B give Section A, item,
 * item, Section B, item. FULLY_COMPLETE means the leading header is only added once paging has
 * reached the start of the list. An empty list gets no separators.
 */
package transactionhistory

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import app.transactions.history2.TransactionListItem
import com.galnobex.transactions.domain.model.SimpleTransaction
import sections.SectionItem

object TransactionPagingMapper: (PagingData<SectionItem<SimpleTransaction>>) -> PagingData<TransactionListItem> {

    override operator fun invoke(
        pagingData: PagingData<SectionItem<SimpleTransaction>>
    ): PagingData<TransactionListItem> = pagingData
        .map { item -> TransactionListItem.TransactionItem(item) }
        .insertSeparators<TransactionListItem.TransactionItem, TransactionListItem>(
            TerminalSeparatorType.FULLY_COMPLETE,
        ) { before, after ->
            if (before == null && after != null) { //Adding a section at the start

                // toLocalDate drops the time, so items at any hour of one day share one header.
                val date = after.transaction.data.timestamp.toLocalDate()

                TransactionListItem.Section(date)
            } else if (before != null && after == null) {   //Adding a footer at the end; nothing to do

                // Returning null inserts nothing, so the list never ends with a separator.
                null
            } else if (
                before != null
                && after != null
                && before.transaction.data.timestamp.toLocalDate()
                    != after.transaction.data.timestamp.toLocalDate()
            ) {    //Adding a section in-between

                // The new section takes the later item's date because it heads the rows that
                // follow it.
                val date = after.transaction.data.timestamp.toLocalDate()

                TransactionListItem.Section(date)
            } else null
        }
}
