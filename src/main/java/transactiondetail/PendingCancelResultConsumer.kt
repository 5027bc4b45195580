/*
 * Turns the result of a pending-cancel request into dialog state. On Right, it builds a dialog
 * with the success message and an OK button. That button's enabled provider passes the returned
 * date and dateText to dateEvent. On Left, it passes the default error dialog for the API error,
 * built with the view model's resource manager.
 */
package transactiondetail

import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import java.time.LocalDate
import state.DaldaLixBuilder
import state.dialogForErrorDefault
import app.reactive2.NullableWrapper

class PendingCancelResultConsumer(private val viewModel: TransactionDetailViewModel, private val dateText: String) :
        ij0.e_2<Either<ApiError<AccountErrorSource>, NullableWrapper<LocalDate>>> {
    override fun accept(result: Either<ApiError<AccountErrorSource>, NullableWrapper<LocalDate>>) {
        if (result is Either.Right) {
            viewModel.dialogState.m(DaldaLixBuilder().apply {
                    withDaldaLixTextValues(PendingCancelSuccessTextSetter(viewModel))
                    // The date wrapper from the result is passed on as it is, and its value is
                    // read only when the provider is called.
                    withDaldaLixButtonValues(ConfirmButtonConfigurer(viewModel, result.value, dateText))
            }.build())
        }

        if (result is Either.Left) {
            ConsumableResult<Any>()
            viewModel.dialogState.m(result.value.dialogForErrorDefault(viewModel.resourceManager))
        }
    }
}
