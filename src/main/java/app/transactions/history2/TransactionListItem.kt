package app.transactions.history2

import com.galnobex.transactions.domain.model.SimpleTransaction
import java.time.LocalDate
import sections.SectionItem

/**
 * A list row is either a transaction or a date header that starts a section.
 */
internal sealed class TransactionListItem {
    internal data class Transaction(
        val transaction: SectionItem<SimpleTransaction>,
    ) : TransactionListItem()

    internal data class Section(
        val date: LocalDate,
    ) : TransactionListItem()
}
