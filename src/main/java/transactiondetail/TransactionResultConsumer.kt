/*
 * Turns the result of a transaction request into dialog state. A Left shows the default error
 * dialog for the API error. A Right builds a dialog whose dismissal runs TransactionSelectAction
 * with the transaction given at construction; the transaction inside the result is not read.
 */
package transactiondetail

import com.galnobex.transactions.domain.model.Transaction
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import state.DaldaLixBuilder
import state.dialogForErrorDefault

class TransactionResultConsumer(
    private val viewModel: TransactionDetailViewModel,
    private val transaction: Transaction
) : ij0.e_2<Either<ApiError<AccountErrorSource>, Transaction>> {
    override fun accept(result: Either<ApiError<AccountErrorSource>, Transaction>) {
        if (result is Either.Left) {
            ConsumableResult<Any>()
            viewModel.dialogState.m(result.value.dialogForErrorDefault(viewModel.resourceManager))
        }
        if (result is Either.Right) {
            viewModel.dialogState.m(
                DaldaLixBuilder().apply {
                    // The dismiss callback is stored in the built dialog state and runs only when
                    // that dialog is dismissed.
                    onDismiss = TransactionSelectAction(viewModel, transaction)
                }.build()
            )
        }
    }
}
