/*
 * Logs the throwable through dp0.a_2.a.d, then emits it wrapped in GenericError inside
 * Either.Left, so collectors receive the failure as a value rather than an exception.
 */
package app.assets

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import errors.AccountErrorSource
import result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import result.GenericError

internal class AssetFetchErrorHandler {

  suspend operator fun invoke(
    collector: FlowCollector<Either<ApiResult<AccountErrorSource>, CryptoAssets>>,
    error: Throwable
  ) {
    dp0.a_2.a.d(error)
    val wrappedResult: Either<ApiResult<AccountErrorSource>, CryptoAssets> = Either.Left(GenericError(error))
    collector.emit(wrappedResult)
  }
}
