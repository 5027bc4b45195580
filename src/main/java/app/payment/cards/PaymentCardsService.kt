/*
 * Declares the card operations the payment-cards layer offers: listing and looking up cards,
 * reading fees, configuration, status and settings, and changing card state by freezing, blocking,
 * activating, renewing, reporting, destroying or ordering. Results come in several wrappers:
 * Resource for lookups and state changes that report card data, Either with an ApiError for calls
 * that fail with typed errors, and Completable for calls that only signal completion. Calls with
 * card-specific failure causes widen the error to a Union of AccountErrorSource and a specific
 * error type. The interface also extends Clearable.
 */
package app.payment.cards

import app.common2.Clearable
import app.either2.Either
import app.resource.Resource
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.IssuePhysicalCardSpecificError
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.OrderVirtualCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails
import com.galnobex.payment_cards.domain.model.PaymentCardsConfiguration
import dj0.g_2
import dj0.t_2
import com.galnobex.payment_cards.data.network.contract.UnblockCardError
import com.galnobex.payment_cards.data.network.contract.DestroyPaymentCardSpecificError
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface PaymentCardsService : Clearable {
    /**
     * Yields a single card resource, while getCardsList yields the whole list.
     */
    fun getAllCards(): g_2<Resource<PaymentCardDataResponse>>

    /**
     * getConfiguration and getOrderPhysicalCardFee return a Single, while card lookups return a
     * Flowable. The two types are not interchangeable for callers.
     */
    fun getConfiguration(): Single<Either<ApiError<AccountErrorSource>, PaymentCardsConfiguration>>

    fun getVirtualCardFee(): Flowable<Either<ApiError<AccountErrorSource>, OrderVirtualCardFeeResponse>>

    /**
     * ignoreCache lets the caller ask for data not served from a cache; how that is honored is
     * left to the implementation.
     */
    fun getCardsList(ignoreCache: Boolean): g_2<Resource<List<PaymentCardDataResponse>>>
    fun getCardDetails(cardToken: String): g_2<Resource<PaymentCardDataResponse>>
    /**
     * This overload takes the encrypted PIN and yields PaymentCardDetailsResponse, not the card
     * data the single-argument version yields.
     */
    fun getCardDetails(cardToken: String, encryptedPIN: String): Flowable<Resource<PaymentCardDetailsResponse>>
    fun getOrderPhysicalCardFee(countryCode: String): Single<Either<ApiError<AccountErrorSource>, OrderPhysicalCardFeeResponse>>
    fun renewCard(cardToken: String): g_2<Resource<PaymentCardDataResponse>>
    fun getCardSecrets(cardToken: String): g_2<Resource<PaymentCardDataResponse>>
    fun getCardDesign(cardToken: String): g_2<Resource<PaymentCardDataResponse>>
    fun getCardStatus(cardToken: String): Single<Either<ApiError<AccountErrorSource>, Boolean>>
    /**
     * Completable calls report only success or failure, with no value to read.
     */
    fun getCardLimits(token: String): Completable
    fun getCardSettings(cardToken: String): Flowable<Resource<String>>
    fun getCardSettingsUpdate(cardToken: String): Completable
    /**
     * The Left type is a star projection, so callers cannot read a typed error from a failed
     * freeze.
     */
    fun freezeCard(cardToken: String): Single<Either<*, PaymentCardDataResponse>>
    /**
     * A successful unfreeze carries Unit, unlike freezeCard, which carries the updated card data.
     */
    fun unfreezeCard(cardToken: String): Single<Either<ApiError<AccountErrorSource>, Unit>>
    fun activateCard(cardToken: String): g_2<Resource<PaymentCardDataResponse>>
    /** Freezes (blocks) the card, as freezeCard does, in the Resource stream the physical card's switch reads. */
    fun blockCard(cardToken: String): g_2<Resource<PaymentCardDataResponse>>
    /**
     * A failure is either a general account error or an UnblockCardError, so callers must handle
     * both branches of the union.
     */
    fun unblockCard(cardToken: String): t_2<Either<ApiError<Union.U2<AccountErrorSource, UnblockCardError>>, PaymentCardDataResponse>>
    fun reportLostOrStolen(cardToken: String): t_2<Either<ApiError<AccountErrorSource>, PaymentCardDataResponse>>
    fun destroyCard(cardToken: String): t_2<Either<ApiError<Union.U2<AccountErrorSource, DestroyPaymentCardSpecificError>>, Unit>>
    /**
     * Errors can be account errors or IssuePhysicalCardSpecificError; success yields the issued
     * card response.
     */
    fun orderPhysicalCard(details: OrderPhysicalCardDetails): Flowable<Either<ApiError<Union.U2<AccountErrorSource, IssuePhysicalCardSpecificError>>, PaymentCardResponse>>
}
