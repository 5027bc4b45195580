/*
 * Models the rows of a transaction history list, where each row is either a transaction entry
 * wrapped in a SectionItem or a section header carrying a date.
 */
package app.transactions.history2

import com.galnobex.transactions.domain.model.SimpleTransaction
import java.time.LocalDate
import sections.SectionItem

sealed class TransactionListItem {
    data class TransactionItem(
        val transaction: SectionItem<SimpleTransaction>,
    ) : TransactionListItem()

    data class Section(
        val date: LocalDate,
    ) : TransactionListItem()
}
