/*
 * Stores payment cards in PaymentCardStore and serves them as a DataCache of card lists. Writes
 * turn each PaymentCardDataResponse into a PaymentCard entity that holds enum values as their
 * names, plus one provider row per supported provider. Reads load those entities and parse them
 * back through CardRowMapper. Single-card inserts and reads subscribe on the io scheduler, and a
 * read of an empty store emits no list.
 */
package app.cards.store

import app.cache3.DataCache
import app.payments.cards.ClearCardsCompletable
import app.payments.cards.LoadCardsSource
import app.payments.cards.PaymentCard
import app.payments.cards.PaymentCardEntity
import app.payments.cards.PaymentCardStore
import app.payments.cards.SaveCardsCompletable
import app.payments.cards.SupportedPushProvisionProviderEntity
import app.payments.cards.UpdateCardCompletable
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

class PaymentCardRepository(
    val paymentCardsDao: PaymentCardStore
) : DataCache<List<PaymentCardDataResponse>> {

    /**
     * Pushes the given cards to the cache
     */
    override fun write(data: List<PaymentCardDataResponse>): dj0.b_2 = insertAll(data)

    /**
     * This function inserts an individual card into the cache
     */
    fun insert(obj: PaymentCardDataResponse): Completable {
        CardTokenPredicate(obj)
        // The card is converted with mapCard before UpdateCardCompletable runs, and subscribeOn
        // moves that work onto the io scheduler once it is subscribed.
        return nj0.b_2(UpdateCardCompletable(paymentCardsDao, obj.mapCard()))
            .subscribeOn(Schedulers.io())
    }

    /**
     * This function updates the card cache with the given list of cards
     */
    fun insertAll(obj: List<PaymentCardDataResponse>): dj0.b_2 {
        // Every card, together with its provider rows, is converted through mapCard before the
        // whole list is handed to SaveCardsCompletable in one call.
        return nj0.b_2(SaveCardsCompletable(paymentCardsDao, ArrayList(obj.map { it.mapCard() })))
    }

    /**
     * This function clears the card cache
     */
    override fun invalidate(): dj0.b_2 = nj0.b_2(ClearCardsCompletable(paymentCardsDao)).m(Schedulers.io())

    /**
     * Loaded rows are cast to a list of PaymentCard, empty results are dropped by NonEmptyFilter,
     * and the remaining list is mapped back; an exception thrown inside CardRowMapper reaches the
     * caller as an error on the returned stream.
     */
    override fun read(): dj0.k_2<List<PaymentCardDataResponse>> {
        return dj0.Interop.maybe(pj0.c_2(LoadCardsSource<Unit>(paymentCardsDao))
            .subscribeOn(Schedulers.io())
            .map { it as List<PaymentCard> }
            .filter(NonEmptyFilter)
            .map(CardRowMapper()))
    }

    /**
     * Keeping the conversion in the companion lets toEntity build a PaymentCard without a
     * repository instance.
     */
    companion object {
    /** The cached form of a card, as stored by the repository's single-card inserts. */
    fun toEntity(card: PaymentCardDataResponse): PaymentCard = card.mapCard()

    /** Return the [PaymentCardDataResponse] with enums replaced by their names, mapped to a cached card. */
    private fun PaymentCardDataResponse.mapCard(): PaymentCard {
        // Only enum names are stored, so renaming a Status, CardType, CardProcessor or
        // RequiredUserState constant leaves existing rows that valueOf cannot parse; a null
        // requiredUserState is stored as null.
        val cardEntity = PaymentCardEntity(
            token = token,
            cardHolderNames = cardholderNames,
            maskedNumber = maskedNumber,
            status = status.name,
            type = type.name,
            nearExpirationDate = nearExpirationDate,
            paymentProcessor = paymentProcessor.name,
            cardPhotoUrl = cardPhotoUrl,
            destroyable = destroyable,
            requiredUserState = requiredUserState?.name,
            termsAndConditionsUrl = termsAndConditionsUrl
        )

        // Each provider becomes its own row keyed by the card token, so a card with two providers
        // yields two entities sharing that token.
        val quariVoProviders = supportedQuariVoProviders
            .map { SupportedPushProvisionProviderEntity(token, it.name) }

        return PaymentCard(cardEntity, quariVoProviders)
    }
    }

    /** Maps cached cards back to responses, parsing the stored names into enums. */
    private inner class CardRowMapper :
        (List<PaymentCard>) -> List<PaymentCardDataResponse> {

        /**
         * valueOf throws IllegalArgumentException for a stored name with no matching constant;
         * providers are collected into a set, so two rows with the same provider name give a
         * single entry.
         */
        override fun invoke(cards: List<PaymentCard>): List<PaymentCardDataResponse> {
            return cards.map {
                val card = it.card
                PaymentCardDataResponse(
                    token = card.token,
                    cardholderNames = card.cardHolderNames,
                    maskedNumber = card.maskedNumber,
                    status = PaymentCardDataResponse.Status.valueOf(card.status),
                    type = PaymentCardDataResponse.CardType.valueOf(card.type),
                    nearExpirationDate = card.nearExpirationDate,
                    paymentProcessor = CardProcessor.valueOf(card.paymentProcessor),
                    supportedQuariVoProviders = it.supportedPushProvisionProviders
                        .asSequence()
                        .map(ProviderParser)
                        .toMutableSet(),
                    cardPhotoUrl = card.cardPhotoUrl,
                    destroyable = card.destroyable,
                    requiredUserState = card.requiredUserState
                        ?.let { PaymentCardDataResponse.RequiredUserState.valueOf(it) },
                    termsAndConditionsUrl = card.termsAndConditionsUrl
                )
            }
        }

    }

    internal object NonEmptyFilter : (List<*>) -> Boolean {
        override fun invoke(list: List<*>): Boolean {
            return list.isNotEmpty()
        }
    }
}
