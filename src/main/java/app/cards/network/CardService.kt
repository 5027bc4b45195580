package app.cards.network

import com.galnobex.payment_cards.data.network.contract.CardsListResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The wallet server's payment-card calls that go through DataSource, so their answers arrive as
 * Resource (failures as CustomAPIException).
 */
interface CardService {

    /** The server's certificate, whose key encrypts what the app sends it. */
    @get:GET("pk-certificate")
    val sensitiveDataEncryptionKey: dj0.t_2<okhttp3.ResponseBody>

    @GET("payment-cards")
    fun getCards(): Deferred<CardsListResponse>

    /** Reissues an expiring or expired card; the answer is the new card that replaces it. */
    @POST("payment-cards/{cardToken}/reissue")
    fun renewCard(@Path("cardToken") cardToken: String): Deferred<PaymentCardResponse>

    /** Issues the virtual card (its fee is taken from the wallet); the answer is the new card. */
    @POST("payment-cards/virtual")
    fun getAllCards(): Deferred<PaymentCardResponse>

    /** Activates a physical card the user has received; the answer is the card, now active. */
    @POST("payment-cards/{cardToken}/activate")
    fun activateCard(@Path("cardToken") cardToken: String): Deferred<PaymentCardResponse>

    @GET("payment-cards/{cardToken}/details")
    fun getCardDetails(@Path("cardToken") cardToken: String): Deferred<PaymentCardResponse>

    @GET("payment-cards/{cardToken}/secrets")
    fun getCardSecrets(@Path("cardToken") cardToken: String): Deferred<PaymentCardResponse>

    @GET("payment-cards/{cardToken}/design")
    fun getCardDesign(@Path("cardToken") cardToken: String): Deferred<PaymentCardResponse>
}
