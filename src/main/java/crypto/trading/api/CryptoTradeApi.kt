package crypto.trading.api

import app.either2.Either
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.galnobex.crypto_currencies.domain.model.BuyCryptoBody
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import com.galnobex.crypto_currencies.domain.model.CryptoChartCandlesticks
import com.galnobex.crypto_currencies.domain.model.CryptoOrders
import com.galnobex.crypto_currencies.domain.model.SellCryptoBody
import com.galnobex.crypto_currencies.domain.model.TradeCryptoError
import com.galnobex.domain.data_types.union.Union
import errors.AccountErrorSource
import errors.PhyreNetworkError

/**
 * Crypto trading endpoints.
 */
interface CryptoTradeApi {

    /**
     * Get user crypto assets.
     */
    @GET("assets")
    suspend fun getAssets(): Either<PhyreNetworkError<AccountErrorSource>, CryptoAssets>

    /**
     * Buy the crypto currency identified by [symbol].
     */
    @POST("{symbol}/buy")
    suspend fun buyCrypto(
        @Path("symbol") symbol: String,
        @Body tradeCryptoBody: BuyCryptoBody
    ): Either<PhyreNetworkError<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit>

    /**
     * Sell the crypto currency identified by [symbol].
     */
    @POST("{symbol}/sell")
    suspend fun sellCrypto(
        @Path("symbol") symbol: String,
        @Body tradeCryptoBody: SellCryptoBody
    ): Either<PhyreNetworkError<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit>

    /**
     * Get the chart candlesticks of [symbol] for the given interval and time range.
     */
    @GET("{symbol}/chart")
    suspend fun getChartCandlesticks(
        @Path("symbol") symbol: String,
        @Query("interval") interval: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String?
    ): Either<PhyreNetworkError<AccountErrorSource>, CryptoChartCandlesticks>

    /**
     * Get user crypto orders.
     */
    @GET("{symbol}/orders")
    suspend fun getOrders(
        @Path("symbol") symbol: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Either<PhyreNetworkError<AccountErrorSource>, CryptoOrders>
}
