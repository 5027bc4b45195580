package app.cards.network

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment_cards.data.network.contract.CardDetailsResponse
import com.galnobex.payment_cards.data.network.contract.IssuePhysicalCardSpecificError
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.OrderVirtualCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.domain.model.PaymentCardsConfiguration
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import com.galnobex.payment_cards.data.network.contract.DestroyPaymentCardSpecificError
import com.galnobex.payment_cards.data.network.contract.UnblockCardError
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The wallet server's payment-card calls whose failures arrive as ApiError: configuration, fees,
 * ordering a physical card, freezing and the encrypted card details.
 */
@JvmSuppressWildcards
interface CardsApi {

    @GET("payment-cards/configuration")
    fun getConfiguration(): t_2<Either<ApiError<AccountErrorSource>, PaymentCardsConfiguration>>

    @POST("payment-cards/physical")
    fun orderCard(
        @Body body: OrderPhysicalCardBody
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, IssuePhysicalCardSpecificError>>, PaymentCardResponse>>

    @GET("payment-cards/physical/fee")
    fun getOrderPhysicalCardFee(
        @Query("countryCode") countryCode: String
    ): t_2<Either<ApiError<AccountErrorSource>, OrderPhysicalCardFeeResponse>>

    @GET("payment-cards/virtual/fee")
    fun calculateVirtualCardIssuingFee(): t_2<Either<ApiError<AccountErrorSource>, OrderVirtualCardFeeResponse>>

    /** Answers with the card in its new (BLOCKED) state. */
    @POST("payment-cards/{cardToken}/freeze")
    fun granularFreezeCard(@Path("cardToken") cardToken: String): t_2<Either<ApiError<AccountErrorSource>, PaymentCardResponse>>

    @POST("payment-cards/{cardToken}/unfreeze")
    fun unfreezeCard(@Path("cardToken") cardToken: String): t_2<Either<ApiError<AccountErrorSource>, Unit>>

    /** Blocks a physical card reported lost or stolen; the answer is the blocked card. */
    @POST("payment-cards/{cardToken}/report-lost-or-stolen")
    fun reportLostOrStolen(@Path("cardToken") cardToken: String): t_2<Either<ApiError<AccountErrorSource>, PaymentCardResponse>>

    /** Unblocks a blocked physical card, unless fees are outstanding on it. */
    @POST("payment-cards/{cardToken}/unblock")
    fun unblockCard(
        @Path("cardToken") cardToken: String
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, UnblockCardError>>, PaymentCardResponse>>

    @DELETE("payment-cards/{cardToken}")
    fun destroyCard(
        @Path("cardToken") cardToken: String
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, DestroyPaymentCardSpecificError>>, Unit>>

    /**
     * The card's number, expiry, CVC and PIN, each encrypted with the key the app sends (itself
     * encrypted for the server); the encrypted app PIN authorises the call.
     */
    @POST("payment-cards/{cardToken}/encrypted-details")
    fun getCardDetails(
        @Path("cardToken") cardId: String,
        @Header("X-Encrypted-Key") publicKey: String,
        @Header("X-Encrypted-PIN") keyAlias: String,
    ): t_2<Either<ApiError<AccountErrorSource>, CardDetailsResponse>>
}
