/*
 * Supplies a renewal prompt for the user's physical payment card, and works on the first card in
 * the physical-card list fetched through CardsByTypeFetcher. isEligible looks up the dismissed
 * flag stored for that card's token and returns its negation. dismiss asks cardRepository for the
 * settings update of the same card. getPrompt turns the card into PromptValues whose message
 * depends on whether the card has expired. dismiss and getPrompt share buildPhysicalCardFlow,
 * while isEligible repeats the fetch with its own steps.
 */
package app.cards.renewal

import app.either2.Either
import flow.asFlow as toMappedFlow
import app.prompt.PromptPriority
import app.prompt.PromptProvider
import app.prompt.PromptValues
import app.reactive2.toBoundedSingle
import app.resource.Resource
import app.resource.Status2
import app.resource.flow.mapResource
import app.resource.flow.switchMapResource
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.CardType
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.Status
import dj0.b_2
import dj0.g_2
import dj0.k_2
import dj0.t_2
import errors.AccountErrorSource
import oj0.d0_2
import oj0.h0_2
import oj0.p_2
import oj0.s_2
import payments.cards.digital.CardsByTypeFetcher
import payments.cards.digital.PaymentCardsGateway
import pj0.j_2
import pj0.z_2
import qj0.a_2
import result.ApiResult
import sj0.l_2

/**
 * Holds no state besides id; isEligible, dismiss and getPrompt each call fetchCardsByType again,
 * so their card lists come from separate fetches.
 */
class ExpiringCardRenewal(
    private val resourceProvider: ResourceProvider,
    private val cardDataSource: CardsByTypeFetcher,
    private val cardRepository: PaymentCardsGateway
) : PromptProvider {

    /**
     * getPrompt copies this into PromptValues.id, so the built prompt carries the same identifier
     * as the provider.
     */
    override val id: String = "expiring-physical-card"

    /**
     * Pulls the card token so dismiss targets the same card that getPrompt shows.
     */
    private object TokenExtractor : (PaymentCardDataResponse) -> String {
        override fun invoke(response: PaymentCardDataResponse): String = response.token
    }

    /**
     * Returns true only for resources whose status is SUCCESS. isEligible applies it to the raw
     * physical-card fetch, the same test that ResponseSuccessCheck gives buildPhysicalCardFlow.
     */
    private object SuccessResultCheck : (Resource<*>) -> Boolean {
        override fun invoke(resource: Resource<*>): Boolean = resource.status == Status2.SUCCESS
    }

    // First physical card, once the card list has loaded successfully and is not empty
    fun buildPhysicalCardFlow() =
        s_2(
            s_2(
                cardDataSource.fetchCardsByType(PaymentCardDataResponse.CardType.PHYSICAL),
                ResponseSuccessCheck::invoke
            ),
            NonEmptyDataCheck::invoke
        ).mapResource(FirstCardOfList)

    /**
     * A Left carrying ApiResult<AccountErrorSource> is handed through every step unchanged, and
     * only a Right reaches the card and status lookups.
     */
    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
        val cards = s_2(
            cardDataSource.fetchCardsByType(PaymentCardDataResponse.CardType.PHYSICAL),
            SuccessResultCheck::invoke
        ).toMappedFlow()
        // The lambda returns false for a Left and for an empty card list, and true only for a
        // Right holding at least one card.
        val nonEmptyCards = s_2(cards) { result ->
            when (result) {
                is Either.Left -> false
                is Either.Right -> result.value.isNotEmpty()
            }
        }
        // Keeps a Left as it is and otherwise replaces the list with its first card; first()
        // throws NoSuchElementException on an empty list.
        val firstCard = p_2(h0_2(nonEmptyCards) { result ->
            when (result) {
                is Either.Left -> result
                is Either.Right -> Either.Right(result.value.first())
            }
        })
        // Eligible only while the renewal prompt for that card has not been dismissed
        val eligibility = j_2<Either<ApiResult<AccountErrorSource>, PaymentCardDataResponse>, Either<ApiResult<AccountErrorSource>, Boolean>>(firstCard) { result ->
            when (result) {
                is Either.Left -> k_2.d<Either<ApiResult<AccountErrorSource>, Boolean>>(result)
                is Either.Right -> l_2(cardRepository.paymentCardsRepository.getCardStatus(result.value.token)) { dismissed ->
                    when (dismissed) {
                        is Either.Left -> dismissed
                        is Either.Right -> Either.Right(!dismissed.value)
                    }
                }
                    .toBoundedSingle()
                    .l() as k_2<Either<ApiResult<AccountErrorSource>, Boolean>>
            }
        }
        return z_2(eligibility, t_2.e<Either<ApiResult<AccountErrorSource>, Boolean>>(Either.Right(false)))
    }

    /**
     * Resolves the first physical card to its token and requests that card's settings update from
     * cardRepository.
     */
    override fun dismiss(): b_2 =
        d0_2(
            buildPhysicalCardFlow()
                .mapResource(TokenExtractor)
                .switchMapResource(null) { token ->
                    a_2(
                        cardRepository.paymentCardsRepository.getCardSettingsUpdate(token),
                        g_2.v(Resource(Status2.SUCCESS, Unit, null))
                    )
                }
        )

    /**
     * Produces one PromptValues for each card value emitted by buildPhysicalCardFlow.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> =
        buildPhysicalCardFlow()
            .mapResource { response ->
                val subtitle = when (response.status) {
                    // The when is used as a value without an else branch, so it must cover every
                    // Status; a status added later will not compile here until it is given a
                    // subtitle.
                    Status.INACTIVE,
                    Status.ACTIVE,
                    Status.BLOCKED,
                    Status.ALREADY_CREATED,
                    Status.BALANCE_ZERO,
                    Status.NOT_EXISTING_CARD -> resourceProvider.getString(R.string.renew_physical_card_prompt_subtitle)

                    // Only an expired card gets the expired wording; every other status shares the
                    // general renewal subtitle.
                    Status.EXPIRED -> resourceProvider.getString(R.string.renew_expired_card_prompt_subtitle)
                }

                // Title, icon, button text and priority 7 are the same for every card; only the
                // message and the payload vary.
                PromptValues(
                    id = id,
                    title = resourceProvider.getString(R.string.renew_physical_card_prompt_title),
                    message = subtitle,
                    iconRes = R.drawable.ic_reissue_card,
                    dismissBtnVisible = true,
                    btnText = resourceProvider.getString(R.string.renew_card),
                    priority = PromptPriority(7),
                    isPromptClickable = false,
                    payload = Payload(
                        token = response.token,
                        status = response.status,
                        type = response.type
                    )
                )
            }
            .toMappedFlow()
            .p()

    /**
     * Carries the shown card's token, status and type with the prompt, so the card behind it can
     * be identified from the prompt values.
     */
    data class Payload(
        val token: String,
        val status: Status,
        val type: CardType
    )
}
