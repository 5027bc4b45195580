/*
 * Turns card responses, each paired with an optional GPayCardStatus, into list items grouped by
 * card type, and drops digital cards; virtual cards become masked items and physical cards become
 * existing-card items.
 */
package app.cardslist

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import cardlist.toExistingCardListItem
import cardlist.toMaskedCardListItem

object CardsByTypeGrouper :
        Function1<List<Pair<PaymentCardDataResponse, GPayCardStatus?>>,
                Map<PaymentCardDataResponse.CardType, List<Any>>> {

    override fun invoke(paymentCards: List<Pair<PaymentCardDataResponse, GPayCardStatus?>>):
            Map<PaymentCardDataResponse.CardType, List<Any>> =
            paymentCards.groupBy {
                it.first.type
            }.filterKeys {
                it != PaymentCardDataResponse.CardType.DIGITAL
            }.mapValues { (k, v) ->
                when (k) {
                    PaymentCardDataResponse.CardType.VIRTUAL -> {
                        v.map {
                            // A null status falls back to GPayCardStatus.Unavailable, as it does
                            // for physical items, which get no card details here.
                            it.first.toMaskedCardListItem(it.second ?: GPayCardStatus.Unavailable)
                        }
                    }
                    PaymentCardDataResponse.CardType.PHYSICAL -> {
                        v.map {
                            it.first.toExistingCardListItem(cardDetails = null, provisioningTokenStatus = it.second
                                    ?: GPayCardStatus.Unavailable)
                        }
                    }
                    PaymentCardDataResponse.CardType.DIGITAL -> {
                        listOf()
                    }
                }
            }
}
