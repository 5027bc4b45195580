/*
 * Diff rules for paged rows: transaction rows are matched by their data key, while sections and
 * mixed pairs fall back to full equality.
 */
package transactionhistory

import androidx.recyclerview.widget.DiffUtil
import app.transactions.history2.TransactionListItem

object TransactionDiffCallback: DiffUtil.ItemCallback<TransactionListItem>() {

    /**
     * Any difference in the item's equality, such as a changed first- or last-in-section flag,
     * rebinds the row.
     */
    override fun areContentsTheSame(
        oldItem: TransactionListItem,
        newItem: TransactionListItem
    ): Boolean = oldItem == newItem


    /**
     * Example: two TransactionItems with the same key but a different amount count as the same
     * item with changed contents, so the row is rebound rather than removed and inserted.
     */
    override fun areItemsTheSame(
        oldItem: TransactionListItem,
        newItem: TransactionListItem
    ): Boolean = if (
        oldItem is TransactionListItem.TransactionItem &&
        newItem is TransactionListItem.TransactionItem
    ) oldItem.transaction.data.key == newItem.transaction.data.key
    else oldItem == newItem
}
