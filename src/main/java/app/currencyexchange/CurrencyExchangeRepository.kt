package app.currencyexchange

import app.either2.Either
import com.galnobex.currency_exchange.domain.model.ExchangeRates
import errors.AccountErrorSource
import errors.ApiError

/** The wallet currencies' exchange rates: cached, or fetched anew when asked to refresh. */
interface CurrencyExchangeRepository {
    fun fetchExchangeRates(forceRefresh: Boolean): dj0.g_2<Either<ApiError<AccountErrorSource>, ExchangeRates>>

    fun clear(): dj0.b_2

    /** The balance checks' name for the same rates. */
    fun observeNew(forceRefresh: Boolean) = fetchExchangeRates(forceRefresh)

    /** The send-money screen's name for the same rates, as an Observable. */
    fun observeRates(forceRefresh: Boolean) = fetchExchangeRates(forceRefresh).toObservable()
}
