/*
 * Implements PaymentCardsService by pairing remote card calls with a local card cache and two
 * preference stores. Calls go out through dataSource or paymentCardsService, and in many of them a
 * successful card is written to the cache through cardsCache.insert, cacheCard or refreshAndCache
 * before it is emitted. Results travel as Either values or Resource streams, and several steps are
 * handed to mapper and emitter classes that receive the repository itself.
 * physicalCardPrefsManager keeps the country of ordered physical cards, sharedPreferences holds
 * per-token expiration flags, and clear() resets the cache, both stores and the disposables
 * together.
 */
package app.cards.store

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.network_2.DataSource
import com.galnobex.payment_cards.data.network.contract.IssuePhysicalCardSpecificError
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.OrderVirtualCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.data.network.contract.UnblockCardError
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails
import com.galnobex.payment_cards.domain.model.PaymentCardsConfiguration
import errors.AccountErrorSource
import errors.ApiError
import app.cards.network.CardService
import app.cards.network.CardsApi
import app.cards.prefs.PhysicalCardPrefsManager
import app.country.CountryCode
import crypto.SensitiveDataCryptoService
import app.either2.Either
import app.notifications.core.NotificationRouter
import app.payment.cards.PaymentCardsService
import app.payments.cards.AddCardCompletable
import app.payments.cards.DeleteCardCompletable
import app.resource.Resource
import app.resource.Status2
import app.resource.flow.asResource
import app.resource.flow.flatMapRight
import app.resource.flow.switchMapResource
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import dj0.Interop
import dj0.g_2
import app.resource.flow.mapRight
import app.resource.legacy.toLegacyResource
import app.resources.ResourceProvider
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * cardsCache is public and is read from outside, as CardExpirationHandler does;
 * notificationDispatcher and application are used only during construction.
 */
class PaymentCardsRepository(
    internal val cardService: CardService,
    private val dataSource: DataSource,
    internal val physicalCardPrefsManager: PhysicalCardPrefsManager,
    val cardsCache: PaymentCardRepository,
    internal val resourceManager: ResourceProvider,
    internal val paymentCardsService: CardsApi,
    private val resourceCardsFlow: SensitiveDataCryptoService,
    notificationDispatcher: NotificationRouter,
    application: Application,
) : PaymentCardsService {

    init {
        Regex("\\s")
    }

    internal val disposables = CompositeDisposable()
    /**
     * This is a separate file from the one behind physicalCardPrefsManager; getCardStatus reads
     * expiration_<token> booleans from it, and clear() wipes it.
     */
    internal val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("payment-cards-shared-prefs", Context.MODE_PRIVATE)

    /**
     * Property initializers and init blocks run in declaration order, so at registration
     * sharedPreferences is already set but cardsFlowable is not yet.
     */
    init {
        notificationDispatcher.registerWithPayload("card-expiration", CardExpirationListener(this))
    }

    // Shared between subscribers so the card list is only requested once at a time; the latest
    // result is replayed to a subscriber that comes while the request is still shared
    private val cardsFlowable = dataSource
        .makeRxCall(CardsFlowableCall(this))
        .replay(1).refCount()

    // Replaces the card in the cached list and stores it; emits the card itself when nothing is cached
    internal fun refreshAndCache(
        cardToken: String,
        card: PaymentCardDataResponse
    ): Flowable<PaymentCardDataResponse> {
        // Example: a cached list [A, B], the token of B and the updated card B' map to [A, B'],
        // which then goes with B' to RefreshCardsMapper; whatever that emits is the result.
        return cardsCache
            .read()
            .map(ReplaceCardMapper(cardToken, card))
            .toFlowable()
            .flatMap(RefreshCardsMapper(this, card))
            .switchIfEmpty(Flowable.just(card))
    }

    override fun renewCard(cardToken: String): g_2<Resource<PaymentCardDataResponse>> {
        return dataSource
            .makeRxCall { cardService.renewCard(cardToken) }
            .switchMapResource(null) { newCard ->
                val card = newCard.card
                // The insert finishes before SUCCESS is emitted, so a cache read after SUCCESS
                // already sees the renewed card; if the insert fails, SUCCESS is never emitted.
                Interop.flowable(cardsCache
                    .insert(newCard.card)
                    .andThen(Flowable.just(Resource(Status2.SUCCESS, card, null))))
            }
    }

    override fun getAllCards(): g_2<Resource<PaymentCardDataResponse>> {
        return dataSource
            .makeRxCall { cardService.getAllCards() }
            .switchMapResource(null) { newCard ->
                val card = newCard.card
                // This uses cacheCard, the DAO-based write on the io scheduler, rather than
                // cardsCache.insert as renewCard does; SUCCESS follows the write.
                Interop.flowable(cacheCard(newCard.card)
                    .andThen(Flowable.just(Resource(Status2.SUCCESS, card, null))))
            }
    }

    /**
     * gets details of a card via card token
     */
    override fun getCardDetails(cardToken: String): g_2<Resource<PaymentCardDataResponse>> {
        // CardExtractorAlt keeps only the card, and refreshAndCache swaps it into the cached list;
        // with an empty cache the card is emitted without being stored.
        return dataSource
            .makeRxCall { cardService.getCardDetails(cardToken) }
            .mapRight(CardExtractorAlt)
            .switchMapResource(null) { updatedCard ->
                Interop.flowable(refreshAndCache(cardToken, updatedCard).asResource())
            }
    }

    override fun getCardSecrets(cardToken: String): g_2<Resource<PaymentCardDataResponse>> {
        // Order matters here: the card is inserted, then MarkCardExpired runs for the token
        // through getCardSettingsUpdate, and SUCCESS comes only after both complete; a failure in
        // either means no SUCCESS.
        return dataSource
            .makeRxCall { cardService.getCardSecrets(cardToken) }
            .mapRight(CardExtractorSecond)
            .switchMapResource(null) { card ->
                Interop.flowable(cardsCache
                    .insert(card)
                    .andThen(getCardSettingsUpdate(cardToken))
                    .andThen(Flowable.just(Resource(Status2.SUCCESS, card, null))))
            }
    }

    override fun getCardDesign(cardToken: String): g_2<Resource<PaymentCardDataResponse>> {
        // This follows the same path as getCardDetails, with CardExtractor taking the card from
        // the design response.
        return dataSource
            .makeRxCall { cardService.getCardDesign(cardToken) }
            .mapRight(CardExtractor)
            .switchMapResource(null) { updatedCard ->
                Interop.flowable(refreshAndCache(cardToken, updatedCard).asResource())
            }
    }

    /**
     * Each subscription runs a new PhysicalCardDeliveryExpectation as the Observable's emitter;
     * LATEST keeps only the newest undelivered item when the subscriber is slow.
     */
    override fun getCardSettings(cardToken: String) =
        Observable.create(PhysicalCardDeliveryExpectation<Unit>(this, cardToken)).toFlowable(BackpressureStrategy.LATEST)

    override fun getCardLimits(token: String): Completable {
        // This finishes without work when nothing is cached or IsPresentResult filters the lookup
        // out, since an empty Maybe makes flatMapCompletable complete at once; otherwise the found
        // card goes to ExpiredCardMapper's Completable.
        return cardsCache
            .read()
            .map(FindCardByTokenInList(token))
            .filter(IsPresentResult)
            .map(UnwrapCardResult)
            .map(IdentityCardMapper)
            .flatMapCompletable(ExpiredCardMapper(this))
    }

    override fun getCardStatus(cardToken: String): Single<Either<ApiError<AccountErrorSource>, Boolean>> {
        // The status is local only and always a Right: for token "t1" the key is "expiration_t1",
        // and a missing key counts as false.
        val expired = sharedPreferences.getBoolean("expiration_$cardToken", false)
        return Single.just(Either.Right(expired))
    }

    override fun getCardsList(ignoreCache: Boolean): g_2<Resource<List<PaymentCardDataResponse>>> {

        // This is built on the shared cardsFlowable, so parallel callers share one request; each
        // Right list goes through ExtractCards and then CacheCardsList.
        val result = cardsFlowable
            .mapRight(ExtractCards)
            .flatMapRight(CacheCardsList(this))

        // With true it always uses the network; with false it emits the cached list as SUCCESS and
        // falls back to the network only when the cache read completes empty.
        return if (ignoreCache)
            result
        else
            Interop.flowable(cardsCache
                .read()
                .map(ListToResult)
                .toFlowable()
                .switchIfEmpty(result))
    }

    override fun getConfiguration(): Single<Either<ApiError<AccountErrorSource>, PaymentCardsConfiguration>> {
        return paymentCardsService.getConfiguration()
    }

    override fun orderPhysicalCard(
        details: OrderPhysicalCardDetails
    ): Flowable<Either<ApiError<Union.U2<AccountErrorSource, IssuePhysicalCardSpecificError>>, PaymentCardResponse>> {
        return paymentCardsService
            .orderCard(
                OrderPhysicalCardBody(
                    details.city,
                    details.countryCode,
                    details.zipCode,
                    details.addressLine1,
                    details.addressLine2,
                    details.encryptedCardPin
                )
            )
            .doOnSuccess { result ->
                when (result) {
                    is Either.Right -> {
                        val response = result.value
                        val countryCode = details.countryCode
                        // Only BG and RO are stored as such, every other country as "other"
                        val savedCountry =
                            if (countryCode == CountryCode.BG.name || countryCode == CountryCode.RO.name)
                                details.countryCode
                            else "other"
                        // The country is keyed by the new card's token: ordering with countryCode
                        // "DE" stores "other", and with "RO" stores "RO".
                        physicalCardPrefsManager.saveCountryCode(response.card.token, savedCountry)
                        Either.Right(Unit)
                    }
                    is Either.Left -> Unit
                }
            }
            .flatMap {
                // This runs after the country is saved, since doOnSuccess comes first: a Left
                // passes on unchanged, and a Right caches the card with cacheCard and then emits
                // the whole response.
                when (it) {
                    is Either.Left -> Single.just(it)
                    is Either.Right -> {
                        val response = it.value
                        val card = response.card
                        cacheCard(card).andThen(Single.just(Either.Right(response)))
                    }
                }
            }
            .toFlowable()
    }

    override fun getOrderPhysicalCardFee(
        countryCode: String
    ): Single<Either<ApiError<AccountErrorSource>, OrderPhysicalCardFeeResponse>> {
        return paymentCardsService.getOrderPhysicalCardFee(countryCode)
    }

    /**
     * The fee result is wrapped as a Flowable that emits one item and completes.
     */
    override fun getVirtualCardFee(): Flowable<Either<ApiError<AccountErrorSource>, OrderVirtualCardFeeResponse>> {
        return paymentCardsService
            .calculateVirtualCardIssuingFee()
            .toFlowable()
    }

    /**
     * This overload hands the token and encrypted PIN, with the repository, to
     * ExecuteDecryptCardDetails through resourceCardsFlow.createCipher, then turns the result into
     * a one-item Flowable of legacy Resources.
     */
    override fun getCardDetails(cardToken: String, encryptedPIN: String): Flowable<Resource<PaymentCardDetailsResponse>> =
        resourceCardsFlow
            .createCipher(ExecuteDecryptCardDetails(this, cardToken, encryptedPIN))
            .toFlowable()
            .toLegacyResource()

    /**
     * The freeze response goes through UnwrapCardMapper, then ProcessCardFlow with this repository
     * and token produces the final Either.
     */
    @Suppress("UNCHECKED_CAST")
    override fun freezeCard(cardToken: String) =
        paymentCardsService
            .granularFreezeCard(cardToken)
            .map(UnwrapCardMapper())
            .flatMap(ProcessCardFlow(this, cardToken)) as Single<Either<*, PaymentCardDataResponse>>

    /**
     * freezeCard's result as a Resource: a Right is SUCCESS with the blocked card, a Left an ERROR.
     */
    override fun blockCard(cardToken: String): g_2<Resource<PaymentCardDataResponse>> =
        Interop.flowable(freezeCard(cardToken).toFlowable().toLegacyResource())

    /**
     * A Left is returned as is; on a Right, CardExpirationHandler syncs the cached card with this
     * token before Right(Unit) is emitted.
     */
    override fun unfreezeCard(cardToken: String): Single<Either<ApiError<AccountErrorSource>, Unit>> {
        return paymentCardsService
            .unfreezeCard(cardToken)
            .flatMap(CardExpirationHandler(this, cardToken))
    }

    /**
     * The activated card replaces the cached one before SUCCESS is emitted.
     */
    override fun activateCard(cardToken: String): g_2<Resource<PaymentCardDataResponse>> {
        // With an empty cache the activated card is still emitted but not stored, because
        // refreshAndCache skips its mapping then.
        return dataSource
            .makeRxCall { cardService.activateCard(cardToken) }
            .mapRight(CardExtractor)
            .switchMapResource(null) { card ->
                Interop.flowable(refreshAndCache(cardToken, card).asResource())
            }
    }

    /**
     * The unblocked or blocked card replaces the cached one; failures pass through.
     */
    @Suppress("UNCHECKED_CAST")
    override fun unblockCard(cardToken: String) =
        Interop.single(paymentCardsService.unblockCard(cardToken).map(UnwrapCardMapper()).flatMap(ProcessCardFlow(this, cardToken)))
            as dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, UnblockCardError>>, PaymentCardDataResponse>>

    /**
     * This uses the same UnwrapCardMapper then ProcessCardFlow chain as freezeCard and
     * unblockCard, applied to the lost-or-stolen response.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reportLostOrStolen(cardToken: String) =
        Interop.single(paymentCardsService.reportLostOrStolen(cardToken).map(UnwrapCardMapper()).flatMap(ProcessCardFlow(this, cardToken)))
            as dj0.t_2<Either<ApiError<AccountErrorSource>, PaymentCardDataResponse>>

    /**
     * A destroyed card leaves the cache before the result is emitted; failures pass through.
     */
    override fun destroyCard(cardToken: String) = Interop.single(
        paymentCardsService
            .destroyCard(cardToken)
            .flatMap { result ->
                if (result is Either.Right) nj0.b_2(DeleteCardCompletable(cardsCache.paymentCardsDao, cardToken))
                    .subscribeOn(Schedulers.io())
                    .andThen(Single.just(result))
                else Single.just(result)
            }
    )

    /**
     * The Completable is created lazily: MarkCardExpired runs for the token on each subscription,
     * so nothing happens until getCardSecrets or another caller subscribes.
     */
    override fun getCardSettingsUpdate(cardToken: String): Completable {
        return Completable.create(
            MarkCardExpired(this, cardToken)
        )
    }

    override fun clear(): Completable {
        // mergeArray subscribes to all four at once on the io scheduler; their completion order is
        // not fixed, and the first error ends the merged Completable.
        return Completable.mergeArray(
            cardsCache.invalidate(),
            physicalCardPrefsManager.clear(),
            Completable.create {
                // It calls clear() rather than dispose(), so the container keeps accepting
                // disposables after a reset.
                disposables.clear()
                it.onComplete()
            },
            Completable.create {
                // apply() only schedules the disk write, so onComplete may fire before the file is
                // written.
                sharedPreferences.edit().clear().apply()
                it.onComplete()
            }
        ).subscribeOn(Schedulers.io())
    }

    /**
     * The card is converted with PaymentCardRepository.toEntity and added through the DAO off the
     * caller's thread; getAllCards and orderPhysicalCard use this.
     */
    fun cacheCard(card: PaymentCardDataResponse): Completable {
        val entity = PaymentCardRepository.toEntity(card)
        val dao = cardsCache.paymentCardsDao
        return nj0.b_2(AddCardCompletable(dao, entity))
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }
}
