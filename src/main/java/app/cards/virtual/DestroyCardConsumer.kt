/*
 * Builds an Rx Consumer for the result of destroying a virtual card, and that result must be an
 * Either. Any other value passes through with no effect. On Right it resets currentCard, shows an
 * empty-card placeholder made from the destroyed item, and posts a success message to blockEvent.
 * On Left it stops the card's loading. If the domain error says funds are still available, it
 * shows a dialog through unblockEvent. Any other error is sent to errorMessage as a common network
 * exception.
 */
package app.cards.virtual

import androidx.lifecycle.n0_2 as MutableLiveData
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.ui.cards_list.item.CardToken
import virtualcard.CardDataVariant
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment_cards.data.network.contract.DestroyPaymentCardErrorType
import com.galnobex.payment_cards.data.network.contract.DestroyPaymentCardSpecificError
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import app.mapping.toCommonNetworkException
import app.either2.Either
import io.reactivex.rxjava3.functions.Consumer
import errors.ApiError
import errors.ConsumableNetworkError
import errors.DomainApiError
import norvatra.DaldaLixValues
import norvatra.NoOpAction

@Suppress("UNCHECKED_CAST", "UnsafeCast")
internal fun <T : Any> VirtualCardViewModel.DestroyCardConsumer(item: ExistingVirtualCardListItemData) =
    Consumer<T> {
        (it as? Either.Right<*>)?.let { right ->
            right.value.apply {
                // The old card is captured before the field is nulled, so the lines below still
                // update the card being destroyed.
                currentCard.let {
                    currentCard = null
                    // The placeholder keeps the destroyed item's holder name, processor and photo,
                    // with an empty token and NOT_EXISTING_CARD status.
                    it?.isLoading?.value = false
                    (it?.cardLiveData as MutableLiveData<CardDataVariant>?)?.value =
                        EmptyVirtualCardListItemData(
                            item.cardHolderName, CardToken.Empty, PaymentCardDataResponse.Status.NOT_EXISTING_CARD,
                            item.cardProcessor, item.cardPhotoUrl, false, false
                        )
                }
                // The message is built from a string resource id, whereas the funds error below
                // passes resolved strings.
                val message = DaldaLixValues(
                    null, R.string.destroy_virtual_card_success_message, null, 0, R.drawable.ic_success,
                    null, 0, null, null, 0, null, true, false, 0, NoOpAction
                )
                blockEvent.value = message
            }
        }

        (it as? Either.Left<*>)?.let { left ->
            (left.value as ApiError<*>).apply {
                // Stays false unless the funds-available dialog is shown. Every other error
                // therefore reaches errorMessage.
                var isUnsuccessful = false
                currentCard?.isLoading?.value = false
                // Only a DomainApiError is checked for the destroy-specific code. Other ApiErrors
                // go straight to the generic path.
                if (this is DomainApiError<*>) {
                    // Here a domain error is expected to hold a Union.U2. Any other type makes
                    // this cast throw.
                    val union = error as Union.U2<*, *>
                    // Only the B side carries the destroy-specific error. An A value skips the
                    // specific handling.
                    if (union !is Union.U2.A<*> && union is Union.U2.B<*>) {
                        // Codes other than funds-available are left to the generic error path.
                        when ((union.value as DestroyPaymentCardSpecificError).code) {
                            DestroyPaymentCardErrorType.DESTROY_FAILED_AS_FUNDS_ARE_AVAILABLE -> {
                                unblockEvent.value = DaldaLixValues(
                                    getString(R.string.error), 0,
                                    getString(R.string.destroy_failed_error_availble_funds), 0,
                                    R.drawable.ic_error_generic, null, R.string.ok, null, null, 0, null, true, false, 0, NoOpAction
                                )
                                isUnsuccessful = true
                            }
                            else -> {}
                        }
                    }
                }

                // An error already shown as the funds dialog is marked handled, so it is not
                // reported a second time.
                val consumable = ConsumableNetworkError(
                    error = this,
                    isHandled = isUnsuccessful,
                )
                if (!consumable.isHandled) {
                    val error = consumable.error
                    if (error is ApiError<*>) {
                        errorMessage.value = error.toCommonNetworkException()
                    }
                }
            }
        }
    }
