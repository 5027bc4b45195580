/*
 * Removes the saved preferences, keyed by token, for each physical card that is not INACTIVE. The
 * lazy sequence filters and removes card by card, and an empty list does nothing.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

internal class ClearPhysicalCardTokens(
    private val repository: PaymentCardsRepository
) : (List<PaymentCardDataResponse>) -> Unit {

    override fun invoke(cards: List<PaymentCardDataResponse>) {
        cards.asSequence()
            .filter(IsPhysicalCard)
            .filter(IsNotInactiveCard)
            .forEach { response ->
                repository.physicalCardPrefsManager.removeCardPrefs(response.token)
            }
    }
}
