/*
 * Collector used by FilteredAssetsFlow that forwards indexed asset results, dropping a failure at
 * index 0.
 */
package crypto.usecases

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import errors.AccountErrorSource
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import kotlin.collections.IndexedValue

class FilterNotCollector(
    val downstream: FlowCollector<IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>>
) : FlowCollector<IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>> {
    // Skips a failure when it is the very first emission.
    override suspend fun emit(value: IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>) {
        val mapped = value
        // Other items pass. For example, a Left at index 0 is dropped, while a Left at index 1 or
        // a Right at index 0 is emitted.
        if ((mapped.index == 0) && (mapped.value is Either.Left)) return
        downstream.emit(value)
    }
}
