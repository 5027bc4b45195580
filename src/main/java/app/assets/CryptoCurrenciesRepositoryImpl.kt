/*
 * Forwards crypto buy, sell, chart and order requests to CryptoTradeApi. On each of these calls a
 * Right value passes through and a Left is wrapped in ApiFailure. It also serves one shared assets
 * flow, built from AssetFetchLoop and its handlers inside scope. lock guards both scope and
 * assetsFlow: clear() replaces them together, and getAssets returns whichever flow is current.
 */
package app.assets

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.coroutines.scope.createScopeContext
import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.BuyCryptoBody
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import com.galnobex.crypto_currencies.domain.model.CryptoChartCandlesticks
import com.galnobex.crypto_currencies.domain.model.CryptoOrders
import com.galnobex.crypto_currencies.domain.model.CryptoTimeInterval
import com.galnobex.crypto_currencies.domain.model.SellCryptoBody
import com.galnobex.crypto_currencies.domain.model.TradeCryptoError
import com.galnobex.crypto_currencies.domain.model.rawInterval
import com.galnobex.domain.auth.model.PINBody
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import crypto.trading.api.CryptoTradeApi
import crypto.usecases.CryptoCurrenciesRepository
import errors.AccountErrorSource
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import result.ApiFailure
import result.ApiResult

class CryptoCurrenciesRepositoryImpl(
  internal val remoteService: CryptoTradeApi
) : CryptoCurrenciesRepository {

    private val dispatchers: DispatcherFactory = DefaultDispatcherFactory
    /**
     * Guards scope and assetsFlow so getAssets never reads one of them while clear() is halfway
     * through replacing both.
     */
    internal val lock = Any()
    private var scope = CoroutineScope(createScopeContext(dispatchers))
    /**
     * Must stay below scope: createAssetsStateFlow reads scope, which would not be set yet if this
     * initializer ran first.
     */
    internal var assetsFlow: Flow<Either<ApiResult<AccountErrorSource>, CryptoAssets>> = createAssetsStateFlow()

    companion object {
        val RETRY_TIMEOUT = 3.seconds
    }

    /**
     * Sends PINBody(pin).encryptedMobilePIN rather than the raw pin, together with the amount
     * string.
     */
    override suspend fun postSellCrypto(
        id: String,
        pin: String,
        amount: String
    ): Either<ApiResult<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit> = when (
        val response = remoteService.sellCrypto(
            id,
            SellCryptoBody(
                PINBody(pin).encryptedMobilePIN,
                amount
            )
        )
    ) {
        is Either.Right -> Either.Right(response.value)
        is Either.Left -> Either.Left(ApiFailure(response.value))
    }

    /**
     * Same mapping as postSellCrypto, but the amount travels as Money inside BuyCryptoBody.
     */
    override suspend fun postBuyCrypto(
        id: String,
        pin: String,
        amount: Money
    ): Either<ApiResult<Union.U2<AccountErrorSource, TradeCryptoError>>, Unit> = when (
        val response = remoteService.buyCrypto(
            id,
            BuyCryptoBody(
                PINBody(pin).encryptedMobilePIN,
                amount
            )
        )
    ) {
        is Either.Right -> Either.Right(response.value)
        is Either.Left -> Either.Left(ApiFailure(response.value))
    }

    /**
     * Under lock, cancels the old scope and creates a fresh one before building the new flow,
     * because createAssetsStateFlow shares into whatever scope holds at that moment. The emitter's
     * a() is called only after the lock is released.
     */
    override fun clear(): dj0.b_2 = nj0.b_2(dj0.e_2 { emitter ->
        dp0.a_2.a.b("clearing crypto currencies repository")
        synchronized(lock) {
            dp0.a_2.a.b("cancel refresh crypto assets scope")
            scope.cancel()
            scope = CoroutineScope(createScopeContext(dispatchers))
            assetsFlow = createAssetsStateFlow()
        }
        (emitter as nj0.b_2.a_2).a()
    })

    override fun getAssets(): Flow<Either<ApiResult<AccountErrorSource>, CryptoAssets>> = synchronized(lock) {
        assetsFlow
    }

    override suspend fun getChartCandlesticks(
        id: String,
        interval: CryptoTimeInterval,
        start: Long,
        end: Long?
    ): Either<ApiResult<AccountErrorSource>, CryptoChartCandlesticks> {
        // start and end are sent as decimal strings; a null end stays null in the request.
        val result: Either<ApiResult<AccountErrorSource>, CryptoChartCandlesticks> = when (
            val response = remoteService.getChartCandlesticks(
                id,
                interval.rawInterval,
                start.toString(),
                end?.toString()
            )
        ) {
            is Either.Right -> Either.Right(response.value)
            is Either.Left -> Either.Left(ApiFailure(response.value))
        }
        // Only a Right is rewritten, with each candle time divided by 1000, so 12000 becomes 12; a
        // Left is returned as is.
        return when (result) {
            is Either.Right -> Either.Right(
                result.value.copy(
                    candlesticks = result.value.candlesticks.map { candle ->
                        // Milliseconds to seconds.
                        candle.copy(
                            time = candle.time / 1000
                        )
                    }
                )
            )
            is Either.Left -> result
        }
    }

    override suspend fun getOrders(
        id: String,
        page: Int,
        size: Int
    ): Either<ApiResult<AccountErrorSource>, CryptoOrders> = when (
        val response = remoteService.getOrders(id, page, size)
    ) {
        is Either.Right -> Either.Right(response.value)
        is Either.Left -> Either.Left(ApiFailure(response.value))
    }

    /**
     * catch passes upstream exceptions and the collector to AssetFetchErrorHandler, and
     * onCompletion runs AssetFetchCancelHandler on finish or cancellation. WhileSubscribed(2000L,
     * 0L) keeps the upstream running for 2 seconds after the last subscriber leaves.
     */
    internal fun createAssetsStateFlow() = b2.g_2.s0(
        flow { AssetFetchLoop(this@CryptoCurrenciesRepositoryImpl)(this) }.catch { AssetFetchErrorHandler()(this, it) }.onCompletion { AssetFetchCancelHandler(this@CryptoCurrenciesRepositoryImpl)() },
        scope,
        SharingStarted.WhileSubscribed(2000L, 0L),
        1
    )
}
