/*
 * Turns the result of a LorviLio application request into the state passed to _result.m. A Right
 * becomes a success state whose message depends on whether the input was marked valid, and whose
 * Close button reports analytics and forwards the application. A Left holding a network domain
 * error is checked for three application error codes, each mapped to its own error state. Any
 * other Left, and any network error that ConsumableNetworkError does not report as consumed, falls
 * back to a generic error with an OK button.
 */
package app.support

import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.R
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationErrorType
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationSpecificError
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.domain.data_types.union.Union
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLixBuilder
import errors.ConsumableResult
import errors.DomainApiError
import on.Currency2
import result.NetworkError
import result.RequestError
import java.math.BigDecimal

internal class LorviLioApplicationResultConsumer<T>(private val viewModel: LorviLioCalculatorViewModel, private val amount: BigDecimal, private val currency: Currency2, private val purpose: String, private val repaymentAmount: BigDecimal) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        val result = t as Either<*, *>

        (result as? Either.Right<*>)?.let {
            val application = it.value as LorviLioApplication
            // Only a true value counts as valid; false or null selects the generic success
            // message.
            val amountValid = viewModel._inputValid.value == true
            val message = with(viewModel.resourceManager) {
                when (amountValid) {
                    true -> getString(R.string.bit_credit_limit_request_success_message)
                    else -> getString(R.string.credit_request_success_message)
                }
            }

            // The text and button configurators are passed as functions for the builder to apply;
            // the Close action carries the request values for its analytics.
            val state = DaldaLixBuilder().apply {
                configureTextValues(SuccessTextConfigurator(viewModel, message))
                configureButtonValues(CloseButtonConfigurator(viewModel, amount, currency, purpose, repaymentAmount, application))
            }.build()
            viewModel._result.m(state)
        }

        (result as? Either.Left<*>)?.let {
            // Only RequestError is checked at runtime, because generic arguments are erased; the
            // union's argument types are not checked here.
            val requestError = it.value as RequestError<Union.U2<errors.AccountErrorSource, LorviLioApplicationSpecificError>>
            var alreadyTreated = false
            if (requestError is NetworkError) {
                ConsumableResult<LorviLioApplicationSpecificError>()
                val error = requestError.error
                // handled is true only for the three codes that have already set a specific error
                // state; ConsumableNetworkError is built from it, and its consumed flag decides
                // whether the generic error follows.
                val handled = when (error) {
                    is DomainApiError -> {
                        // Only the U2.B branch is inspected further, and its value's code picks
                        // the state; U2.A yields false.
                        when (val union = error.error) {
                            is Union.U2.A -> false
                            is Union.U2.B -> when (union.value.code) {
                                // Because this when is used as a value, the compiler requires it
                                // to cover every code; the privacy-policy and pending-application
                                // codes are left unhandled here.
                                LorviLioApplicationErrorType.ACCEPTING_PRIVACY_POLICY_REQUIRED -> false
                                // Pairs the expired-ID text with the KYC verify button, with no
                                // auto-dismiss setting.
                                LorviLioApplicationErrorType.EXPIRED_ID_CARD -> {
                                    viewModel._result.m(
                                            ErrorValuesBuilder().apply {
                                                configureTextValues(ExpiredIdTextConfigurator(viewModel))
                                                configureButtonValues(KycButtonConfigurator(viewModel))
                                            }.build()
                                    )
                                    true
                                }

                                LorviLioApplicationErrorType.EXISTING_PENDING_CREDIT_APPLICATION -> false
                                LorviLioApplicationErrorType.CREDIT_OVERDUE_APPLICATION_NOT_ALLOWED -> {
                                    viewModel._result.m(
                                            ErrorValuesBuilder().apply {
                                                // Auto-dismiss is turned off for the overdue and
                                                // pending-limit states, but not for the expired-ID
                                                // one.
                                                setAutoDismiss(false)
                                                configureTextValues(PaymentFailedTextConfigurator(viewModel))
                                                configureButtonValues(DaldaLixButtonsConfigurer(viewModel))
                                            }.build()
                                    )
                                    true
                                }

                                LorviLioApplicationErrorType.EXISTING_PENDING_CREDIT_LIMIT_APPLICATION -> {
                                    viewModel._result.m(
                                            ErrorValuesBuilder().apply {
                                                setAutoDismiss(false)
                                                configureTextValues(PendingLimitTextConfigurator(viewModel))
                                                configureButtonValues(ContactSupportButtonConfigurator(viewModel))
                                            }.build()
                                    )
                                    true
                                }
                            }
                        }
                    }
                    else -> false
                }
                alreadyTreated = ConsumableResult.ConsumableNetworkError(error, handled).consumed
            }
            // Reached for every non-network error and for every network error not reported as
            // consumed; the generic state's OK button is wired to DismissAction.
            if (!alreadyTreated) {
                viewModel._result.m(
                        ErrorValuesBuilder().apply {
                            configureTextValues(DaldaLixTextConfigurer(viewModel))
                            configureButtonValues(RetryButtonConfigurator(viewModel))
                        }.build()
                )
            }
        }
    }
}
