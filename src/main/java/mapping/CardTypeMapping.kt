package mapping

import app.gpay.CardNetwork
import app.support2.LottieAndCacheHelper
import com.galnobex.domain.payments.cards.model.CardProcessor

/** The Google Pay card network of a card's processor. */
fun toCardType(processor: CardProcessor): CardNetwork = with(LottieAndCacheHelper) { processor.toCardType() }
