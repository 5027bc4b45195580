/*
 * Declares a Retrofit GET endpoint for conversion rates whose result arrives inside t_2 as either
 * an ApiError or ExchangeRates.
 */
package api

import app.either2.Either
import retrofit2.http.GET
import com.galnobex.currency_exchange.domain.model.ExchangeRates
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface ExchangeRatesApi {

    @GET("pas/wallet-currencies/conversion/rates")
    fun fetchConversionRates(): t_2<Either<ApiError<AccountErrorSource>, ExchangeRates>>
}
