/*
 * Places a physical card order and turns its outcome into dialog state for the screen. submit
 * needs orderDetails set beforehand, disables submit and sends the order through
 * orderUseCase.paymentCardsRepository, with a loading dialog set alongside the request. A
 * successful result shows a success dialog whose dismissal publishes the card on issuedCard. A
 * failure re-enables submit and shows either a per-code dialog for an
 * IssuePhysicalCardSpecificError or a dialog from ErrorDialogFactory for any other error.
 */
package veltanex

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment_cards.data.network.contract.IssuePhysicalCardErrorType
import com.galnobex.payment_cards.data.network.contract.IssuePhysicalCardSpecificError
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import app.either2.Either
import errors.ApiError
import errors.DomainApiError
import errors.NetworkError
import app.livedata3.LatestValueLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLix
import credit.state.LoadingValuesBuilder
import state.SuccessValuesBuilder
import payments.cards.digital.PaymentCardsGateway as OrderPhysicalCardUseCase

class OrderPhysicalCardConfirmationViewModel(
    private val resourceManager: ResourceProvider,
    private val orderUseCase: OrderPhysicalCardUseCase
) : BaseViewModel(), OrderPhysicalCardContract, ResourceProvider by resourceManager {
    /**
     * While this is null, submit returns at once and leaves submitEnabled and the dialog
     * unchanged.
     */
    var orderDetails: OrderPhysicalCardDetails? = null
    val mutableErrorMessage = MutableLiveData<String>()
    override val errorMessage: LiveData<String> = mutableErrorMessage
    val mutableButtonText = MutableLiveData<String>()
    override val buttonText: MutableLiveData<String> = mutableButtonText
    private val mutableDialog = LatestValueLiveData<DaldaLix>()
    val dialog: LiveData<DaldaLix> = mutableDialog
    /**
     * Starts true; submit sets it false and only the failure branch sets it back, so after a
     * success it stays false.
     */
    private val mutableSubmitEnabled = MutableLiveData(true)
    override val submitEnabled: MutableLiveData<Boolean> = mutableSubmitEnabled

    /**
     * Written only from the success dialog's onDismiss, so observers get the card once the user
     * dismisses that dialog, not when the response arrives.
     */
    private val mutableIssuedCard = LatestValueLiveData<PaymentCardResponse>()
    val issuedCard: LiveData<PaymentCardResponse> = mutableIssuedCard

    /**
     * Maps any Throwable to an Either.Left holding the error from
     * PreferencesFlowMapper.logErrorAndWrap; it never yields a Right, hence the Nothing right
     * type.
     */
    object ErrorToResultMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {
        override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> {
            val error =
                PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)

            return Either.Left(error)
        }
    }

    override fun submit() {
        // Copying the mutable property into a local lets the compiler treat it as non-null for the
        // rest of the call.
        val orderDetails = orderDetails ?: return
        // Turned off before the request so a screen bound to submitEnabled cannot start a second
        // order while this one is pending.
        mutableSubmitEnabled.value = false

        val dispose =
            oj0.n0_2(
                oj0.n_2(
                    dj0.Interop.flowable(orderUseCase.paymentCardsRepository
                        .orderPhysicalCard(orderDetails))
                        .x(fj0.a_2.a())
                ) {
                    // The loading dialog is set from the lambda given to oj0.n_2 together with the
                    // order stream.
                    mutableDialog.value = LoadingValuesBuilder()
                        .build()
                }.x(fj0.a_2.a()),
                ErrorToResultMapper
            ).B({ result ->
                (result as? Either.Right<*>)?.let { right ->
                    val paymentCardResponse = right.value as PaymentCardResponse
                    // A Right's value is cast to PaymentCardResponse; the success dialog holds it
                    // and hands it to issuedCard only in onDismiss.
                    mutableDialog.value = SuccessValuesBuilder()
                        .apply {
                            onDismiss = {
                                mutableIssuedCard.value = paymentCardResponse
                            }
                        }
                        .build()
                }
                (result as? Either.Left<*>)?.let { left ->
                    val error = left.value as ApiError<Union.U2<errors.AccountErrorSource, *>>
                    // Re-enabled before a dialog is chosen, so every failure, specific or generic,
                    // lets the user retry.
                    mutableSubmitEnabled.value = true
                    // Issue-specific errors get their own dialog, anything else the generic one
                    val handled =
                        if (error is DomainApiError<*>) {
                            // Branch A of the union, any other subtype and any non-domain error
                            // fall through to the generic dialog; only branch B is read as an
                            // issue-specific error, and a value of another type there fails the
                            // cast with ClassCastException.
                            when (val unionError = error.error as Union.U2<*, *>) {
                                is Union.U2.A -> false

                                is Union.U2.B -> {
                                    val specificError =
                                        unionError.value as IssuePhysicalCardSpecificError
                                    // Each code gets an error dialog with its own message and an
                                    // OK button; for example CARD_ALREADY_ORDERED shows
                                    // R.string.card_already_ordered.
                                    val errorIdentificationState =
                                        when (specificError.code) {
                                            IssuePhysicalCardErrorType.NOT_ENOUGH_FUNDS -> {
                                                ErrorValuesBuilder().apply {
                                                    withDaldaLixTextValues {
                                                        primaryMessage =
                                                            getValue(R.string.not_enough_funds_message)
                                                    }
                                                    withDaldaLixButtonValues {
                                                        primaryButtonText = getValue(R.string.ok)
                                                    }
                                                }.build()
                                            }

                                            IssuePhysicalCardErrorType.CARD_ALREADY_ORDERED -> {
                                                ErrorValuesBuilder().apply {
                                                    withDaldaLixTextValues {
                                                        primaryMessage =
                                                            getValue(R.string.card_already_ordered)
                                                        // this@apply points at the outer ErrorValuesBuilder,
                                                        // so the button is set on the same builder as in the
                                                        // NOT_ENOUGH_FUNDS case even though the call sits
                                                        // inside the text block.
                                                        this@apply.withDaldaLixButtonValues {
                                                            primaryButtonText = getValue(R.string.ok)
                                                        }
                                                    }
                                                }.build()
                                            }

                                            IssuePhysicalCardErrorType.BLACKLISTED_COUNTRY -> {
                                                ErrorValuesBuilder().apply {
                                                    withDaldaLixTextValues {
                                                        primaryMessage =
                                                            getValue(R.string.blacklisted_country)
                                                        this@apply.withDaldaLixButtonValues {
                                                            primaryButtonText = getValue(R.string.ok)
                                                        }
                                                    }
                                                }.build()
                                            }
                                        }
                                    mutableDialog.value = errorIdentificationState
                                    // Returning true keeps the generic dialog below from replacing
                                    // the specific one just set.
                                    true
                                }

                                else -> false
                            }
                        } else {
                            false
                        }

                    if (!handled) {
                        // The view model itself is passed, which implements ResourceProvider by
                        // delegating to resourceManager.
                        mutableDialog.value =
                            ErrorDialogFactory.dialogForUnionError(
                                error,
                                this@OrderPhysicalCardConfirmationViewModel
                            )
                    }
                }
            }, oj0.f0_2.INSTANCE)
        // Every submit call that gets past the null check registers its own handle here, so
        // repeated calls leave several registrations.
        disposeInOnCleared(dispose)
    }
}
