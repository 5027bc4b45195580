/*
 * Repeatedly fetches crypto assets from the remote service and emits each result to the collector,
 * either as Right or as Left wrapping NetworkError. Before every fetch after the first, it waits:
 * the fixed RETRY_TIMEOUT after a success, or a growing number of seconds after a failure. The
 * loop exits once c0_2.O on the current coroutine context returns false.
 */
package app.assets

import androidx.appcompat.app.c0_2
import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import errors.AccountErrorSource
import result.ApiResult
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import result.NetworkError

internal class AssetFetchLoop(
  private val repository: CryptoCurrenciesRepositoryImpl
) {

  suspend operator fun invoke(
    collector: FlowCollector<Either<ApiResult<AccountErrorSource>, CryptoAssets>>
  ) {
    val backoff = RetryBackoff(delay = CryptoCurrenciesRepositoryImpl.RETRY_TIMEOUT)
    // Null on the first pass, so the first fetch runs without any delay.
    var result: Either<ApiResult<AccountErrorSource>, CryptoAssets>? = null
    while (true) {
      // delay before next iteration
      result?.let {
        val delay = when (it) {
          is Either.Right -> {
            // Resetting to the initial values means the next failure starts again at 2 seconds.
            backoff.step = 2
            backoff.count = 3
            backoff.delay
          }
          // on failure wait `step` seconds, growing Fibonacci-like until step exceeds 13
          else -> backoff.step.toDuration(DurationUnit.SECONDS).also {
            // Consecutive failures wait 2, 3, 5, 8, 13 and then 21 seconds; once step reaches 21
            // this branch is skipped, so every later wait stays at 21 seconds.
            if (backoff.step <= 13) {
              backoff.count += backoff.step
              backoff.step = backoff.count - backoff.step
            }
          }
        }
        dp0.a_2.a.b("delaying $delay before next fetch")
        delay(delay)
      }
      if (c0_2.O(coroutineContext)) {
        dp0.a_2.a.b("fetching crypto assets")
        val getAssetsResult = repository.remoteService.getAssets()
        result = when (getAssetsResult) {
          is Either.Right -> Either.Right(getAssetsResult.value)
          is Either.Left -> Either.Left(NetworkError(getAssetsResult.value))
        }
        collector.emit(result)
      } else {
        break
      }
    }
  }
}
