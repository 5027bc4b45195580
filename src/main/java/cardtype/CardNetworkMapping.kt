package cardtype

import app.gpay.CardNetwork
import com.galnobex.domain.payments.cards.model.CardProcessor

/** The Google Pay card network of a card's processor. */
fun cardNetworkFromCardType(processor: CardProcessor): CardNetwork = mapping.toCardType(processor)
