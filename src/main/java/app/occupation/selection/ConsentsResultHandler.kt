/*
 * Routes the result of a consents fetch: a successful response forwards its consents list to
 * consentsCallback, while any API error instead posts an error built by ErrorValuesBuilder to the
 * view model's navigationEvent.
 */
package app.occupation.selection

import com.galnobex.marketing_consents.data.network.contract.MarketingConsentsResponse
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import credit.state.ErrorValuesBuilder
import com.galnobex.marketing_consents.data.network.contract.Consent

class ConsentsResultHandler(
    private val consentsCallback: ak0.a_2<List<Consent>>,
    private val viewModel: MarketingConsentsViewModel
) : (Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>) -> Unit {
    override fun invoke(
        it: Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>
    ) {
        when (it) {
            is Either.Right -> {
                consentsCallback.onNext(it.value.consents)
            }
            is Either.Left -> {
                ConsumableResult<AccountErrorSource>()
                // Only auto-dismiss is configured, set off; no title or button text is given,
                // unlike the error built in OnSaveClickCoroutine.
                viewModel.navigationEvent.value = ErrorValuesBuilder().apply { setAutoDismiss(false) }.build()
            }
        }
    }
}
