/*
 * Watches the card list, takes the first digital card on success, flags whether it is near
 * expiration or expired, and renews it through its token when flagged. Errors from loading are
 * wrapped as GetDigitalCard and errors from renewing as Renew, so callers can tell which step
 * failed; the stream carries only status, with Unit as data.
 */
package payments.cards.digital

import app.resource.Resource
import app.resource.Status
import app.resource.flow.filterValid
import app.resource.flow.mapResource
import app.resource.flow.mapSuccess
import app.resource.flow.onErrorResource
import app.resource.flow.switchMapResource
import payments.cards.digital.PaymentCardsHolder as GetPaymentCardsUseCase
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import dj0.g_2

class DigitalCardUseCase(
    val getPaymentCardsUseCase: GetPaymentCardsUseCase,
    val renewCardUseCase: RenewCardUseCase,
) {
    fun observeDigitalCards(showLoading: Boolean): g_2<Resource<Unit>> {
        return getPaymentCardsUseCase.paymentCardsRepository.getCardsList(showLoading)
            .mapResource { cards -> cards.filter { card -> card.type == PaymentCardDataResponse.CardType.DIGITAL } }
            .mapSuccess(FirstCardMapper)
            .filterValid()
            .mapResource(ExpiryFlagMapper)
            .onErrorResource { resource ->
                when (resource.status) {
                    // Loading and success pass through unchanged; any other status becomes a
                    // failure wrapping the original error, or a blank Throwable when none was
                    // given.
                    Status.LOADING, Status.SUCCESS -> resource
                    else -> Resource.Factory.failure(PaymentCardError.GetDigitalCard(resource.error ?: Throwable()))
                }
            }
            .switchMapResource(null) { (card, isExpiringSoon) ->
                // Cards that are expired or close to expiring get renewed
                return@switchMapResource if (isExpiringSoon) {
                    // Renewal is keyed by the card token and its result is reduced to Unit, since
                    // callers only need the outcome.
                    renewCardUseCase.paymentCardsRepository.renewCard(card.token)
                        .mapResource(ToUnitMapper)
                        .onErrorResource { resource ->
                            when (resource.status) {
                                // The Renew error keeps the card so the failure can be traced to
                                // the card being renewed.
                                Status.LOADING, Status.SUCCESS -> resource
                                else -> Resource.Factory.failure(PaymentCardError.Renew(card, resource.error ?: Throwable()))
                            }
                        }
                } else {
                    // No renewal is needed, so a single success carrying Unit is emitted right
                    // away.
                    g_2.v(Resource(Status.SUCCESS, Unit, null))
                }
            }
    }
}
