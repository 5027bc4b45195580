/*
 * Declares Retrofit endpoints for listing, adding and deleting stored credit cards and for topping
 * up a wallet. Each returns t_2 of an Either with an ApiError on the left. Adding a card and
 * topping up can also fail with their own error type, which is combined with AccountErrorSource in
 * a Union.U2.
 */
package pas.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.api.io.AddCreditCardBody
import com.galnobex.mpsdk.api.io.AddCreditCardError
import com.galnobex.mpsdk.api.io.AddCreditCardResponse
import com.galnobex.mpsdk.pasapi.legacy.GetCreditCardsResponse
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletBody
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletError
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import app.either2.Either

@JvmSuppressWildcards
interface CreditCardApi {

    @GET("pas/credit-card")
    fun getCreditCards():
            t_2<Either<ApiError<AccountErrorSource>,
                    GetCreditCardsResponse>>

    @POST("pas/credit-card")
    fun addCreditCard(@Body body: AddCreditCardBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, AddCreditCardError>>,
                    AddCreditCardResponse>>

    /**
     * cardToken is placed into the path, so the token "abc" targets pas/credit-card/abc, and
     * Retrofit URL-encodes it by default.
     */
    @DELETE("pas/credit-card/{cardToken}")
    fun deleteCreditCard(@Path("cardToken") cardToken: String):
            t_2<Either<ApiError<AccountErrorSource>, Unit>>

    @POST("pas/top-up-wallet")
    fun topUpWallet(@Body body: TopUpWalletBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, TopUpWalletError>>,
                    TopUpWalletResponse>>
}
