/*
 * Consumes the outcome of a pending 3-D Secure payment authorization on the main thread and turns
 * it into screen state on the owning PendingAuthViewModel. A Right result logs an analytics event
 * and a counter, then posts a success DaldaLix whose dismissal runs AcceptedCallback. A Left
 * result is unwrapped into an ApiResult. Only the expired-authorization domain error gets its own
 * message through showExpiredError; every other failure falls back to a generic error with an OK
 * button.
 */
package injection

import analytics.events.AnalyticsLogger as Analytics
import app.either2.Either
import app.payments.threeds.OnlinePaymentAuthorization
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment.auth_3d.data.network.contract.Accept3dPendingPaymentErrorType
import com.galnobex.payment.auth_3d.data.network.contract.Accept3dPendingPaymentSpecificError
import com.galnobex.payment.auth_3d.ui.AcceptedCallback
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLixBuilder
import errors.DomainApiError
import injection.PendingAuthViewModel.Companion.showExpiredError
import io.reactivex.functions.Consumer
import result.ApiResult
import result.NetworkError

internal class AuthorizationResultHandler<T> constructor(
    val viewModel: PendingAuthViewModel
) : Consumer<T> {

    override fun accept(result: T) {
        (result as? Either.Right<*>)?.let {
            Analytics.logEvent(
                OnlinePaymentAuthorization(
                    merchantName = viewModel.info.merchantName,
                    amount = viewModel.info.amount,
                    url = viewModel.info.merchantUrl
                )
            )
            Analytics.logValue("Authorized Online Payment via 3D count", 1.0)
            viewModel.stateData.value = DaldaLixBuilder().apply {
                onDismiss = AcceptedCallback(viewModel)
            }.build()
        }
        (result as? Either.Left<*>)?.let {
            val error = it.value as ApiResult<*>
            // Set when a domain-specific error has already been handled.
            var consumed = false
            if (error is NetworkError<*>) {
                val apiError = error.error
                // Only a DomainApiError carrying the B side of a two-way Union is inspected
                // further, so transport errors and other API errors leave consumed false.
                consumed = if (apiError is DomainApiError<*>) {
                    val union = apiError.error as Union.U2<*, *>
                    if (union !is Union.U2.A && union is Union.U2.B) {
                        // For example, EXPIRED_PENDING_3D_AUTHORIZATION shows the expiry message
                        // and yields true, so the generic error below is skipped. OTHER yields
                        // false, so the generic message appears instead.
                        when ((union.value as Accept3dPendingPaymentSpecificError).code) {
                            Accept3dPendingPaymentErrorType.EXPIRED_PENDING_3D_AUTHORIZATION -> {
                                viewModel.showExpiredError()
                                true
                            }

                            Accept3dPendingPaymentErrorType.OTHER -> false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            // Runs for every failure not handled above, including ApiResults that are not a
            // NetworkError.
            if (!consumed) {
                viewModel.stateData.value = ErrorValuesBuilder().apply {
                    withDaldaLixTextValues {
                        primaryMessage =
                            viewModel.resourceManager.getString(R.string.something_went_wrong_check)
                    }
                    withDaldaLixButtonValues {
                        primaryButtonText =
                            viewModel.resourceManager.getString(R.string.ok)
                    }
                }.build()
            }
        }
    }
}
