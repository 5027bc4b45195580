/*
 * Ignores its argument and passes true to the view model's isLoading.
 */
package transactiondetail

class ShowLoadingHandler(private val viewModel: TransactionDetailViewModel) :
    (gj0.b_2) -> Unit {

    override fun invoke(disposable: gj0.b_2) {
        viewModel.isLoading.m(true)
    }
}
