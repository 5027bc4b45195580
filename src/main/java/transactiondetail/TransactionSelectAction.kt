/*
 * Each call passes the transaction captured at construction to the view model's transactionEvent.
 */
package transactiondetail

import com.galnobex.transactions.domain.model.Transaction

class TransactionSelectAction(
    private val viewModel: TransactionDetailViewModel,
    private val transaction: Transaction
) : () -> Unit {
    override fun invoke() {
        viewModel.transactionEvent.m(transaction)
    }
}
