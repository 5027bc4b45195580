/*
 * Base for card persistence. Subclasses supply the storage steps for entities and providers, and
 * the open methods combine those steps into card-level operations. Each operation writes a card's
 * entity and its push provisioning providers together, keyed by the card token.
 */
package app.payments.cards

abstract class PaymentCardStore {

    abstract fun loadCardEntities(): ArrayList<PaymentCardEntity>

    abstract fun loadProvisionProviders(token: String): ArrayList<SupportedPushProvisionProviderEntity>

    /**
     * Makes one loadProvisionProviders call per loaded entity, so three entities mean three
     * lookups. The result keeps the entity order, and this body never returns null even though the
     * type allows it.
     */
    open fun getPaymentCards(): ArrayList<PaymentCard>? = loadCardEntities().let { paymentCardEntities ->
        ArrayList(paymentCardEntities.map { paymentCardEntity ->
            PaymentCard(
                card = paymentCardEntity,
                supportedPushProvisionProviders = loadProvisionProviders(paymentCardEntity.token),
            )
        })
    }

    open fun saveAllCards(paymentCards: List<PaymentCard>) {
        // Providers are rewritten for each card inside the map, so every provider write finishes
        // before replaceAllCards does its bulk delete and insert.
        replaceAllCards(ArrayList(paymentCards.map { paymentCard ->
            updateProvisionProviders(paymentCard.card.token, paymentCard.supportedPushProvisionProviders)
            paymentCard.card
        }))
    }

    open fun addCard(paymentCard: PaymentCard) {
        val card = paymentCard.card
        // Runs before insertCard because updateProvisionProviders calls deleteCardLocally for this
        // token, and that delete would otherwise come after the insert.
        updateProvisionProviders(card.token, paymentCard.supportedPushProvisionProviders)
        insertCard(card)
    }

    open fun updateCard(paymentCard: PaymentCard) {
        val card = paymentCard.card

        updateCardEntity(card)
        updateProvisionProviders(card.token,paymentCard.supportedPushProvisionProviders)
    }

    abstract fun deleteCardRemotely(token:String)

    open fun deleteCard(token: String) {
        // Local deletion comes first, so if deleteCardRemotely throws, the local copy is already
        // gone.
        deleteCardLocally(token)
        deleteCardRemotely(token)
    }

    abstract fun deleteCardLocally(token: String)

    open fun updateProvisionProviders(
        cardToken: String,
        supportedPushProvisionProviders: List<SupportedPushProvisionProviderEntity>,
    ) {
        deleteCardLocally(cardToken)
        insertProvisionProviders(supportedPushProvisionProviders)
    }

    abstract fun deleteAllCards()

    abstract fun insertProvisionProviders(providers: List<SupportedPushProvisionProviderEntity>)

    abstract fun insertCards(cards:ArrayList<PaymentCardEntity>)

    abstract fun insertCard(card: PaymentCardEntity)

    open fun replaceAllCards(cards: ArrayList<PaymentCardEntity>) {
        // Clearing happens first, so an empty list leaves the store with no cards.
        deleteAllCards()
        insertCards(cards)
    }

    abstract fun updateCardEntity(card: PaymentCardEntity)

}
