/*
 * Collector used by AssetsMappedFlow that drops the index from each indexed asset result and
 * forwards the bare Either, in order.
 */
package crypto.usecases

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import errors.AccountErrorSource
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import kotlin.collections.IndexedValue

class MapAssetsCollector(
    private val downstream: FlowCollector<Either<ApiResult<AccountErrorSource>, CryptoAssets>>
) : FlowCollector<IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>> {
    override suspend fun emit(value: IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>) {
        // The index is discarded, so an item at index 3 is emitted the same way as one at index 0.
        val mapped = value.value
        downstream.emit(mapped)
    }

}
