/*
 * Reacts to a send money result. A Right starts a prompt chain and then calls
 * sendBankTransfer(true). The chain joins subscription info with the plan migration state through
 * PlanWithRecipientsCombiner, maps it with ShouldShowPromptPredicate, sends success to
 * EnabledStateHandler and is handed to disposeInOnCleared. A Left from an ApiResult carrying a
 * specific error may show the KYC limit screen or the not-enough-funds message, each followed by
 * sendBankTransfer(false); other errors set progressTitle to 0.
 */
package p2p.sendmoney

import app.either2.Either
import app.resource.flow.doOnSuccess
import app.resource.flow.mapResource
import app.subscription2.SubscriptionInfoStream
import app.subscription3.PlanValueSelector
import com.galnobex.R
import com.galnobex.cashout_funds.data.network.contract.SendMoneyToRecipientErrorType
import com.galnobex.cashout_funds.data.network.contract.SendMoneyToRecipientSpecificError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel
import errors.DomainApiError
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import result.ApiResult
import result.NetworkError

/**
 * Handle a send money to recipient result.
 */
internal class SendMoneyResultConsumer<T>(
    private val viewModel: SendMoneyViewModel
) : ij0.e_2<T> {
    override fun accept(t: T) {
        // t is cast unchecked, so anything but an Either throws ClassCastException.
        val either = t as Either<*, *>
        if (either is Either.Right) {
            val promptDependencies = viewModel.paymentArgs
            val subscriptionInfo = SubscriptionInfoStream.loadSubscriptionInfo(
                promptDependencies.bankAccountsRepository
            ) as dj0.g_2<app.resource.Resource<*>>
            val freePlanInfo = promptDependencies.plansRepository
                .subscriptionPlansRepository
                .getMigrationStateFlow()
                .mapResource(PlanValueSelector)
            val combined = dj0.g_2.j(
                subscriptionInfo,
                freePlanInfo,
                PlanWithRecipientsCombiner()
            )
            viewModel.disposeInOnCleared(
                combined
                    .mapResource(ShouldShowPromptPredicate(promptDependencies))
                    .x(fj0.a_2.a())
                    .doOnSuccess(EnabledStateHandler(viewModel))
                    .A()
            )
            // Called for every Right result, once the prompt chain has been registered.
            viewModel.sendBankTransfer(true)
        }
        if (either is Either.Left) {
            // Every Left value must be a NetworkError, or this cast throws.
            val error = either.value as NetworkError<*>
            val shouldKeepProgress: Boolean
            if (error is ApiResult<*>) {
                val apiError = error.error
                var handled = false
                if (apiError is DomainApiError<*>) {
                    // An A side of this union leaves handled false, so progressTitle is reset to 0
                    // below.
                    val union = apiError.error as Union.U2<*, *>
                    // Only the specific error side of the union is handled here
                    if (union !is Union.U2.A && union is Union.U2.B) {
                        // A code other than these two matches no branch but still sets handled, so
                        // progressTitle is neither changed nor reset.
                        when ((union.value as SendMoneyToRecipientSpecificError).code) {
                            SendMoneyToRecipientErrorType.KYC_LEVEL1_LIMIT_REACHED -> {
                                // DismissErrorAction is passed alongside the button text, and
                                // NoOpAction is passed last.
                                viewModel.navigationEvent.m(
                                    DaldaLixValues(
                                        null,
                                        R.string.kyc_l1_limit_reached_error_title,
                                        null,
                                        R.string.kyc_l1_limit_reached_error_subtitle,
                                        R.drawable.ic_warning,
                                        null,
                                        R.string.kyc_l1_limit_reached_error_button,
                                        DismissErrorAction(viewModel),
                                        null,
                                        0,
                                        null,
                                        true,
                                        false,
                                        R.drawable.ic_close,
                                        NoOpAction
                                    )
                                )
                                viewModel.sendBankTransfer(false)
                            }
                            SendMoneyToRecipientErrorType.NOT_ENOUGH_FUNDS -> {
                                // This message stays as the progress title because handled becomes
                                // true and the reset to 0 is skipped.
                                viewModel.progressTitle.m(R.string.not_enough_funds_message)
                                viewModel.sendBankTransfer(false)
                            }
                        }
                        handled = true
                    }
                }
                // A non-ApiResult error takes the else branch and always resets the title.
                shouldKeepProgress = handled
            } else {
                shouldKeepProgress = false
            }
            if (!shouldKeepProgress) {
                viewModel.progressTitle.m(0)
            }
        }
    }
}
