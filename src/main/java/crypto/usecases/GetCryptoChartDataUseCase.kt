/*
 * Fetches chart candlesticks for a symbol between two times and unwraps the list from the
 * response; a failure is returned unchanged.
 */
package crypto.usecases

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoChartCandlestick
import com.galnobex.crypto_currencies.domain.model.CryptoTimeInterval
import errors.AccountErrorSource
import result.ApiResult
import java.time.ZonedDateTime

class GetCryptoChartDataUseCase(private val cryptoCurrenciesRepository: CryptoCurrenciesRepository) {

    suspend fun getChartData(
        symbol: String,
        interval: CryptoTimeInterval,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime
    ): Either<ApiResult<AccountErrorSource>, List<CryptoChartCandlestick>> {
        // Both times are sent as epoch milliseconds; for example, 1970-01-01T00:00:01Z becomes
        // 1000. endTime is always given here.
        return when (val candlesticks = cryptoCurrenciesRepository.getChartCandlesticks(symbol, interval, startTime.toInstant().toEpochMilli(), endTime.toInstant().toEpochMilli())) {
            is Either.Right -> Either.Right(candlesticks.value.candlesticks)
            is Either.Left -> candlesticks
        }
    }
}
