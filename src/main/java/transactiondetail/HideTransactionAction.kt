/*
 * Hides the transaction held in the view model's transaction detail, using its key. If the detail
 * or its transaction is null, nothing happens. The observer wraps TransactionResultConsumer and is
 * registered with disposeInOnCleared, which ties the request to the view model's lifetime.
 */
package transactiondetail

class HideTransactionAction(private val viewModel: TransactionDetailViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.transactionDetail?.transaction?.let { transaction ->
            val hideSource = viewModel.hideTransactionUseCase.hideTransaction(transaction.key)
                .f(fj0.a_2.a())
            // Shows the loading dialog once subscribed
            val loadingSource = sj0.f_2(hideSource, DismissDialogHandler(viewModel))
            val observer = mj0.f_2(TransactionResultConsumer(viewModel, transaction), kj0.a_2.e)
            loadingSource.a(observer)
            viewModel.disposeInOnCleared(observer as gj0.b_2)

        }
    }
}
