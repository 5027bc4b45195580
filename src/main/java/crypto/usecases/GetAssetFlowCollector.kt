/*
 * Collector that turns each asset-list result into the asset with the given symbol plus the fee
 * percentage. A success runs FindAssetBySymbol inside withContext, so a missing symbol throws out
 * of emit and ends collection.
 */
package crypto.usecases

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import errors.AccountErrorSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import result.ApiResult
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class GetAssetFlowCollector(
    private val downstream: FlowCollector<Either<ApiResult<AccountErrorSource>, Pair<CryptoAsset, Double>>>,
    private val context: CoroutineContext?,
    private val symbol: String,
) : FlowCollector<Either<ApiResult<AccountErrorSource>, CryptoAssets>> {
    // Failures pass through unchanged; successes are mapped on the given context, or the caller's one.
    override suspend fun emit(value: Either<ApiResult<AccountErrorSource>, CryptoAssets>) {
        val mapped: Either<ApiResult<AccountErrorSource>, Pair<CryptoAsset, Double>> = when (value) {
            is Either.Left -> value
            is Either.Right -> Either.Right(
                withContext(context ?: coroutineContext) {
                    // The lookup runs entirely inside withContext and returns the asset paired
                    // with the fee.
                    FindAssetBySymbol(value.value, symbol).invoke()
                }
            )
        }
        // The downstream emit runs outside withContext, on the collector's own context.
        downstream.emit(mapped)
    }
}
