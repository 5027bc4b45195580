/*
 * Delivers the outcome of a public-token request to a TopUpBrivatecViewModel. A success posts the
 * card's public token to publicTokenLive. A failure posts a dialog state that does not dismiss
 * itself to dialogStateLive.
 */
package app.topup.brivatec2

import app.either2.Either
import com.galnobex.ui.payment.top_up.brivatec.data.network.contract.BrivatecPublicTokenResponse
import credit.state.ErrorValuesBuilder
import errors.ApiError
import errors.ConsumableResult

class PublicTokenResultHandler(
    private val viewModel: TopUpBrivatecViewModel
) : (Either<ApiError<*>, BrivatecPublicTokenResponse>) -> Unit {
    override fun invoke(result: Either<ApiError<*>, BrivatecPublicTokenResponse>) {
        (result as? Either.Right)?.value?.let {
            viewModel.publicTokenLive.postValue(it.digitalCardPublicToken)
        }

        val errorResult = (result as? Either.Left)?.value

        errorResult?.let {
            ConsumableResult<ApiError<*>>()
            val errorValues = ErrorValuesBuilder()
            // Turning off auto-dismiss keeps the error dialog open until the user acts on it.
            errorValues.autoDismiss = false
            viewModel.dialogStateLive.postValue(errorValues.build())
        }

    }

}
