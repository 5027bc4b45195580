package app.assets

import app.either2.Either
import kotlinx.coroutines.flow.FlowCollector
import result.GenericError

/**
 * Logs the error and emits it as a GenericError Left instead of rethrowing.
 */
internal class AssetFetchErrorHandler {

  suspend operator fun invoke(
    collector: FlowCollector<FetchResult<List<CurrencyExchangeRate>>>,
    error: Throwable
  ) {
    dp0.a_2.a.d(error)
    val wrappedResult: FetchResult<List<CurrencyExchangeRate>> = Either.Left(GenericError(error))
    collector.emit(wrappedResult)
  }
}
