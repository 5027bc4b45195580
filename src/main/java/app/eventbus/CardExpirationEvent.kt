package app.eventbus

import com.galnobex.payment_cards.data.notification.contract.CardExpirationPayLoad

/** Posted on the event bus when a card expiration notice arrives. */
data class CardExpirationEvent(val payload: CardExpirationPayLoad)
