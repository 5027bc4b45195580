package crypto.trading.api

import app.either2.Either
import bp0.a_2
import bp0.f_2
import bp0.o_2
import bp0.s_2
import bp0.t_2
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
internal interface CryptoTradeApi {

    /**
     * Get user crypto assets.
     */
    @f_2("assets")
    suspend fun getAssets(): Either<PhyreNetworkError<AccountErrorSource>, CryptoAssets>

    /**
     * Buy the crypto currency identified by [symbol].
     */
    @o_2("{symbol}/buy")
    suspend fun buyCrypto(
        @s_2("symbol") symbol: String,
        @a_2 tradeCryptoBody: BuyCryptoBody
    ): Either<PhyreNetworkError<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit>

    /**
     * Sell the crypto currency identified by [symbol].
     */
    @o_2("{symbol}/sell")
    suspend fun sellCrypto(
        @s_2("symbol") symbol: String,
        @a_2 tradeCryptoBody: SellCryptoBody
    ): Either<PhyreNetworkError<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit>

    /**
     * Get the chart candlesticks of [symbol] for the given interval and time range.
     */
    @f_2("{symbol}/chart")
    suspend fun getChartCandlesticks(
        @s_2("symbol") symbol: String,
        @t_2("interval") interval: String,
        @t_2("startTime") startTime: String,
        @t_2("endTime") endTime: String
    ): Either<PhyreNetworkError<AccountErrorSource>, CryptoChartCandlesticks>

    /**
     * Get user crypto orders.
     */
    @f_2("{symbol}/orders")
    suspend fun getOrders(
        @s_2("symbol") symbol: String,
        @t_2("page") page: Int,
        @t_2("pageSize") pageSize: Int
    ): Either<PhyreNetworkError<AccountErrorSource>, CryptoOrders>
}
