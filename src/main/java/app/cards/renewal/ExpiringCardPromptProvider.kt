/*
 * Builds a renewal prompt for the first virtual card returned by the card fetcher. Eligibility,
 * the prompt and dismissal each fetch the virtual card list again, keep only successful non-empty
 * results and work on the first card in that list. Eligibility asks the gateway for that card's
 * status and inverts it, and falls back to false when no usable list arrives. The prompt picks its
 * subtitle from whether the card is expired and carries the card's token and status as its
 * payload. Dismissal sends a settings update for the same card's token.
 */
package app.cards.renewal

import payments.cards.digital.CardsByTypeFetcher
import payments.cards.digital.PaymentCardsGateway
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import app.either2.Either
import flow.asFlow
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.resource.flow.switchMapResource as flatMapResource
import app.resource.flow.mapResource
import app.prompt.PromptPriority
import app.prompt.PromptProvider
import app.prompt.PromptValues
import reactive.applySchedulers
import app.resource.Resource
import app.resource.Status
import dj0.Interop
import app.resources.ResourceProvider
import result.NetworkError

/**
 * Prompt offering to renew a virtual card that is about to expire or has expired.
 */
class ExpiringCardPromptProvider(
    private val resourceManager: ResourceProvider,
    private val cardRepository: CardsByTypeFetcher,
    private val cardActions: PaymentCardsGateway,
) : PromptProvider {

    /**
     * Passed as the id of the built PromptValues, so the prompt and its provider share one
     * identifier.
     */
    override val id: String = "expiring-virtual-card"

    /**
     * Emits the first virtual card once the card list has loaded successfully and is not empty.
     */
    private fun virtualCards() =
        cardRepository.fetchCardsByType(PaymentCardDataResponse.CardType.VIRTUAL)
            .filter { it.status == Status.SUCCESS }
            .filter { it.data?.isNotEmpty() == true }
            .mapResource { cards -> cards.first() }

    // Eligible while the expiration check of the first virtual card reports false.
    override fun isEligible() = Interop.single(
        cardRepository.fetchCardsByType(PaymentCardDataResponse.CardType.VIRTUAL)
            .filter { it.status == Status.SUCCESS }
            .asFlow()
            .filter { either ->
                when (either) {
                    is Either.Left -> false
                    is Either.Right -> either.value.isNotEmpty()
                }
            }
            .map { either ->
                when (either) {
                    is Either.Left -> either
                    is Either.Right -> Either.Right(either.value.first())
                }
            }
            .firstElement()
            .flatMap { either ->
                when (either) {
                    is Either.Left -> Maybe.just(either)
                    is Either.Right -> cardActions.paymentCardsRepository.getCardStatus(either.value.token)
                        .map { result ->
                            when (result) {
                                is Either.Left -> Either.Left(NetworkError(result.value))
                                is Either.Right -> Either.Right(!result.value)
                            }
                        }
                        .applySchedulers()
                        .toMaybe()
                }
            }
            .switchIfEmpty(Single.just(Either.Right(false))))

    /**
     * Resources that are not SUCCESS, or that hold an empty list, are filtered out before mapping,
     * so nothing is emitted for loading or failed fetches.
     */
    override fun getPrompt() =
        virtualCards().mapResource { card ->
            val title = resourceManager.getString(R.string.renew_virtual_card_prompt_title)
            // Only the EXPIRED status selects the expired wording; every other status gets the
            // general renewal subtitle.
            val subtitle =
                if (card.status == PaymentCardDataResponse.Status.EXPIRED)
                    resourceManager.getString(R.string.renew_expired_card_prompt_subtitle)
                else
                    resourceManager.getString(R.string.renew_virtual_card_prompt_subtitle)
            // The payload holds the token and status of the same card whose status chose the
            // subtitle. The priority is fixed at 6.
            PromptValues(
                id = id,
                title = title,
                message = subtitle,
                iconRes = R.drawable.ic_reissue_card,
                true,
                btnText = resourceManager.getString(R.string.renew_card),
                dismissOnAction = false,
                priority = PromptPriority(6),
                payload = Payload(card.token, card.status),
            )
        }
            .asFlow()
            .p()

    /**
     * Completes once the settings update for the first virtual card's token completes. The SUCCESS
     * resource after andThen only gives the Flowable an element, and ignoreElements discards it.
     * If no successful non-empty list arrives, no update is sent.
     */
    override fun dismiss() = Interop.completable(
        virtualCards()
            .mapResource { it.token }
            .flatMapResource(null) { token ->
                cardActions.paymentCardsRepository.getCardSettingsUpdate(token)
                    .andThen(Flowable.just(Resource(Status.SUCCESS, Unit, null)))
            }
            .ignoreElements())

    /**
     * Token and status of the card the prompt was built for.
     */
    data class Payload(val token: String, val status: PaymentCardDataResponse.Status)
}
