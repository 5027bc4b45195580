/*
 * Handles the final Either of a card destroy request on PhysicalCardPinViewModel. A Right carries
 * a ConfigurationModel and turns the current cardItem into an empty card slot. A Left carries an
 * ApiResult and clears loading. It is then either handled as the funds-still-available case, with
 * a dialog sent to cardEvents, or passed to errors as a common network exception.
 */
package app.physicalcard.viewmodel

import app.either2.Either
import app.mapping.toCommonNetworkExceptionFromResult
import com.galnobex.R
import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment_cards.data.network.contract.DestroyPaymentCardErrorType
import com.galnobex.payment_cards.data.network.contract.DestroyPaymentCardSpecificError
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import errors.ConsumableResult
import errors.DomainApiError
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import io.reactivex.rxjava3.functions.Consumer
import result.ApiResult
import result.NetworkError

class DestroyCardResultConsumer(
    private val viewModel: PhysicalCardPinViewModel,
    private val cardData: ExistingPhysicalCardListItemData
) : Consumer<Either<*, *>> {
    override fun accept(result: Either<*, *>) {
        (result as? Either.Right<*>)?.let { config ->
            viewModel.apply {
                // Throws if the Right value is not a ConfigurationModel. supportedPhysicalCards
                // must also be non-empty, because first() below throws on an empty list.
                val configModel = config.value as ConfigurationModel
                // also keeps the old item in it, so the field can be nulled first and the loading
                // flag and the empty placeholder still reach that item. The placeholder reuses the
                // destroyed card's holder name and the first supported card's processor and photo
                // URL.
                cardItem.also {
                    cardItem = null
                    it?.isLoading?.m(false)
                    (it?.cardLiveData as androidx.lifecycle.n0_2<virtualcard.CardDataBase>?)?.m(
                        EmptyPhysicalCardListItemData(
                            cardData.cardHolderName,
                            configModel.supportedPhysicalCards.first().paymentProcessor,
                            configModel.supportedPhysicalCards.first().cardPhotoUrl
                        )
                    )
                }
            }
        }
        (result as? Either.Left<*>)?.let { left ->
            val error = left.value as ApiResult<*>
            viewModel.cardItem?.isLoading?.m(false)
            var errorConsumed = false
            // Only a NetworkError can be consumed; any other ApiResult leaves errorConsumed false
            // and goes straight to errors.
            if (error is NetworkError<*>) {
                ConsumableResult<Any?>()
                val apiError = error.error
                val handled = if (apiError is DomainApiError<*>) {
                    // The domain error must be a Union.U2 or this cast throws; branch A and the
                    // unsupported-operation code count as unhandled.
                    when (val union = apiError.error as Union.U2<*, *>) {
                        is Union.U2.A -> false
                        is Union.U2.B -> when ((union.value as DestroyPaymentCardSpecificError).code) {
                            DestroyPaymentCardErrorType.UNSUPPORTED_DIGITAL_CARD_OPERATION -> false

                            // a card that still holds funds can't be destroyed
                            DestroyPaymentCardErrorType.DESTROY_FAILED_AS_FUNDS_ARE_AVAILABLE -> {
                                viewModel.cardEvents.m(
                                    DaldaLixValues(
                                        viewModel.resourceProvider.getString(R.string.error),
                                        0,
                                        viewModel.resourceProvider.getString(R.string.destroy_failed_error_availble_funds),
                                        0,
                                        R.drawable.ic_error_generic,
                                        null,
                                        0,
                                        null,
                                        null,
                                        0,
                                        null,
                                        true,
                                        false,
                                        0,
                                        NoOpAction
                                    )
                                )
                                // Marks the error handled so the generic error below is skipped.
                                true
                            }
                        }
                    }
                } else {
                    false
                }
                errorConsumed = ConsumableResult.Outcome(apiError, handled).consumed
            }
            // Example: a NetworkError with code DESTROY_FAILED_AS_FUNDS_ARE_AVAILABLE reaches only
            // cardEvents, while a NetworkError without a domain error reaches only errors.
            if (errorConsumed.not()) {
                viewModel.errors.m(error.toCommonNetworkExceptionFromResult())
            }
        }
    }
}
