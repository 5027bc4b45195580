/*
 * Turns a card expiration payload into an error id for a virtual or a physical card and writes it
 * to the view model's error list. Digital cards produce nothing. Every path returns false, so the
 * filter never accepts a payload; its only effect is writing to mutableErrors.
 */
package app.pellelio.observers

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.notification.contract.CardExpirationPayLoad
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import app.notifications.core.PayloadFilter

/**
 * A [handler][PayloadFilter] that is used to handle expiring cards notifications.
 */
class CardExpirationNotificationHandler(
    viewModel: PelleLioViewModel
) : PayloadFilter<CardExpirationPayLoad> {

    /**
     * The view model is stored as its base type, which exposes the mutable state written below.
     */
    private val viewModel: BasePelleLioViewModel = viewModel

    override fun accepts(payload: CardExpirationPayLoad): Boolean {
        val errorId = when (payload.cardExpiration.type) {
            PaymentCardDataResponse.CardType.VIRTUAL  -> "expiring-virtual-card"
            PaymentCardDataResponse.CardType.PHYSICAL -> "expiring-physical-card"
            PaymentCardDataResponse.CardType.DIGITAL  -> return false
        }
        // This replaces the whole error list with this one id; earlier errors are not kept.
        viewModel.mutableErrors.value = listOf(errorId)
        return false
    }
}
