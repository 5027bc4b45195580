/*
 * Filters the source flow down to its successful asset-and-number pairs and drops failures without
 * emitting anything for them. Each collect call starts collecting the source again.
 */
package app.assetdetails

import app.either.rightOrNull
import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

internal class NonNullAssetFlow(private val source: Flow<Either<ApiResult<*>, Pair<CryptoAsset, Double>>>) : Flow<Pair<CryptoAsset, Double>> {
    override suspend fun collect(collector: FlowCollector<Pair<CryptoAsset, Double>>) {
        source.collect { result ->
            result.rightOrNull?.let { collector.emit(it) }
        }
    }
}
