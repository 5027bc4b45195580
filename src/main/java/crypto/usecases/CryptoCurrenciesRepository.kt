/*
 * Contract for crypto market data and trading: an asset flow, paged orders, chart candlesticks,
 * and sell and buy orders. Each returns Either, with an ApiResult failure on the left and the data
 * on the right. Trade calls widen the error to a Union of account and trade errors, and the
 * repository is Clearable.
 */
package crypto.usecases

import app.common2.Clearable
import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import com.galnobex.crypto_currencies.domain.model.CryptoChartCandlesticks
import com.galnobex.crypto_currencies.domain.model.CryptoOrders
import com.galnobex.crypto_currencies.domain.model.CryptoTimeInterval
import com.galnobex.crypto_currencies.domain.model.TradeCryptoError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import errors.AccountErrorSource
import kotlinx.coroutines.flow.Flow
import result.ApiResult

interface CryptoCurrenciesRepository : Clearable {
    /**
     * Not suspending; callers collect the flow, and TradeCryptoUseCase reads only its first item.
     */
    fun getAssets(): Flow<Either<ApiResult<AccountErrorSource>, CryptoAssets>>
    suspend fun getOrders(accountId: String, page: Int, pageSize: Int): Either<ApiResult<AccountErrorSource>, CryptoOrders>
    /**
     * GetCryptoChartDataUseCase passes both times as epoch milliseconds; endTime may be null here.
     */
    suspend fun getChartCandlesticks(symbol: String, interval: CryptoTimeInterval, startTime: Long, endTime: Long?): Either<ApiResult<AccountErrorSource>, CryptoChartCandlesticks>
    /**
     * The sell amount is a plain String, unlike the Money amount taken for buying.
     */
    suspend fun postSellCrypto(id: String, pin: String, amount: String): Either<ApiResult<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit>
    /**
     * Takes a Money amount in place of a crypto quantity string.
     */
    suspend fun postBuyCrypto(id: String, pin: String, amount: Money): Either<ApiResult<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit>
}
