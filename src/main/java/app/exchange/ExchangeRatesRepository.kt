/*
 * Serves exchange rates in one of two ways. A forced refresh uses the network stream directly.
 * Otherwise the cached read comes first, and the network stream is handed to F. Both network paths
 * go through mapWithCache with the same cache, and clear invalidates that cache.
 */
package app.exchange

import api.ExchangeRatesApi
import app.cache3.DataCache
import app.currencyexchange.CurrencyExchangeRepository
import app.either2.Either
import app.cache4.mapWithCache
import com.galnobex.currency_exchange.domain.model.ExchangeRates
import dj0.b_2
import dj0.g_2
import errors.AccountErrorSource
import errors.ApiError
import oj0.h0_2

class ExchangeRatesRepository(
    private val currenciesExchangeService: ExchangeRatesApi,
    private val exchangeRatesCache: DataCache<ExchangeRates>
) : CurrencyExchangeRepository {

    override fun fetchExchangeRates(forceRefresh: Boolean): g_2<Either<ApiError<AccountErrorSource>, ExchangeRates>> {
        return when {
            forceRefresh -> exchangeRatesConnectable
                .mapWithCache(exchangeRatesCache)
            else -> {
                // SuccessWrapper wraps each cached ExchangeRates as Either.Right, so values from
                // the cache never carry an ApiError.
                h0_2(exchangeRatesCache.read().j(), SuccessWrapper)
                    .F(
                        exchangeRatesConnectable
                            .mapWithCache(exchangeRatesCache)
                    )
            }
        }
    }

    override fun clear(): b_2 {
        return b_2.g(exchangeRatesCache.invalidate())
    }


    /**
     * This is built once during construction, so every fetch reuses this one stream object and
     * fetchConversionRates is not called again.
     */
    private val exchangeRatesConnectable = currenciesExchangeService.fetchConversionRates().k().z()

    /**
     * Wraps cached rates as a successful result.
     */
    private object SuccessWrapper : (ExchangeRates) -> Either<ApiError<AccountErrorSource>, ExchangeRates> {
        override fun invoke(currenciesRates: ExchangeRates): Either<ApiError<AccountErrorSource>, ExchangeRates> {
            return Either.Right(currenciesRates)
        }
    }
}
