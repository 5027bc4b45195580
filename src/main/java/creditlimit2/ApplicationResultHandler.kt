/*
 * Turns the outcome of a credit limit application into screen state on the view model. A Right
 * sets a dialog state; its dismiss callback logs the unlock event with false and fires the retry
 * trigger. A Left is sorted by error kind: some cases are handled here and marked consumed. Every
 * other error falls through to a dialog built by ErrorDialogFactory.
 */
package creditlimit2

import com.galnobex.R
import com.galnobex.credits.limit_application.data.network.contract.CreditLimitApplicationError
import com.galnobex.credits.limit_application.data.network.contract.CreditLimitApplicationSpecificErrorType
import com.galnobex.domain.data_types.union.Union
import app.credit.analytics.CreditAnalytics
import app.credit.analytics.CreditSection
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLixBuilder2
import app.livedata.ConversionUtils

class ApplicationResultHandler(private val viewModel: CreditLimitViewModel) : (Either<*, *>) -> Unit {
    override fun invoke(it: Either<*, *>) {
        if (it is Either.Right) {
            viewModel.stateInternal.value = DaldaLixBuilder2().apply {
                // Only stored on the builder here; it runs when the dialog's dismiss callback is
                // invoked, not while this result is handled.
                onDismiss = {
                    viewModel.phyreAnalyticsLogger.log(CreditAnalytics.logUnlockCreditLimit(CreditSection.CREDITS.value, false))
                    ConversionUtils.call(viewModel.retryTriggerInternal)
                }
            }.build()
        }

        if (it is Either.Left) {
            // Only the ApiError class is checked at runtime; the union type argument is erased, so
            // a wrong union shape is not caught here.
            val error = it.value as ApiError<Union.U2<AccountErrorSource, CreditLimitApplicationError>>
            // consumed tells whether a branch already dealt with the error; false sends it to the
            // generic dialog below, as happens for any error that is not a DomainApiError.
            val consumed = when (error) {
                is DomainApiError -> when (val union = error.error) {
                    is Union.U2.A -> when (union.value) {
                        // Unverified identity clears the calculator listener and counts as
                        // handled.
                        AccountErrorSource.UnverifiedUserIdentityError -> {
                            viewModel.creditLimitResultListener.onClear()
                            true
                        }

                        // A locked account is not handled here and gets the generic error dialog.
                        AccountErrorSource.AccountLockedError -> false

                    }

                    is Union.U2.B -> {
                        val errorType = union.value.code
                        when (errorType) {
                            // Expired ID card: log the unlock event with true, then clear the
                            // listener.
                            CreditLimitApplicationSpecificErrorType.EXPIRED_ID_CARD -> {
                                viewModel.phyreAnalyticsLogger.log(CreditAnalytics.logUnlockCreditLimit(CreditSection.CREDITS.value, true))
                                viewModel.creditLimitResultListener.onClear()
                            }

                            // Blocked application: an error state that dismisses itself.
                            CreditLimitApplicationSpecificErrorType.BLOCKED_CREDIT_LIMIT_APPLICATION -> {
                                viewModel.stateInternal.value = ErrorValuesBuilder().apply {
                                    setAutoDismiss(true)
                                }.build()
                            }

                            // Pending application: an error that stays until closed, with a title,
                            // a message and a contact-support button.
                            CreditLimitApplicationSpecificErrorType.EXISTING_PENDING_CREDIT_LIMIT_APPLICATION -> {
                                viewModel.stateInternal.value = ErrorValuesBuilder().apply {
                                    setAutoDismiss(false)
                                    withDaldaLixTextValues {
                                        primaryMessage = viewModel.resourceManager.getString(R.string.error_existing_pending_credit_limit_application_title)
                                        secondaryMessage = viewModel.resourceManager.getString(R.string.error_existing_pending_credit_limit_application_message)
                                    }

                                    withDaldaLixButtonValues {
                                        primaryButtonText = viewModel.resourceManager.getString(R.string.global_btn_contact_support)
                                        // Each call builds a fresh observer around
                                        // ApplicationCompletedHandler, attaches it to the support
                                        // chat user stream, registers it through
                                        // disposeInOnCleared, and returns false.
                                        primaryEnabledProvider = {
                                            val stream = viewModel.registerUserWithIntercomUseCase.createUserStateStream().f(fj0.a_2.a())
                                            val observer = mj0.f_2(ApplicationCompletedHandler(viewModel), kj0.a_2.e)
                                            stream.a(observer)
                                            viewModel.disposeInOnCleared(observer as gj0.b_2)
                                            false
                                        }
                                    }
                                }.build()
                            }
                        }

                        // Any B error counts as consumed, whatever its code, so the generic dialog
                        // never shows for it.
                        true
                    }

                }

                else -> false
            }
            val result = ConsumableResult.ConsumableNetworkError(error, consumed)
            // Only an unconsumed error reaches ErrorDialogFactory.
            if (!result.consumed) {
                if (result.error is ApiError<*>) {
                    viewModel.stateInternal.value = ErrorDialogFactory.dialogForUnionError(error, viewModel.resourceManager)
                }
            }
        }
    }
}
