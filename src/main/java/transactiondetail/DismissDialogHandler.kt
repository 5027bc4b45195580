/*
 * Ignores its argument and passes a loading dialog state with no fields set to dialogState.
 */
package transactiondetail

import credit.state.LoadingValuesBuilder

class DismissDialogHandler(private val viewModel: TransactionDetailViewModel) :
    (gj0.b_2) -> Unit {
    override fun invoke(t: gj0.b_2) {
        viewModel.dialogState.m(LoadingValuesBuilder().build())

    }

}
