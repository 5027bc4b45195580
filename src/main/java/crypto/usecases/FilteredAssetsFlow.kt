/*
 * Wraps an indexed asset flow so that collecting it drops a failure that comes first. The indexes
 * are kept for AssetsMappedFlow to strip later.
 */
package crypto.usecases

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import errors.AccountErrorSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import kotlin.collections.IndexedValue

class FilteredAssetsFlow(
    val upstream: Flow<IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>>,
) : Flow<IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<Either<ApiResult<AccountErrorSource>, CryptoAssets>>>) {
        // A new filter is made for each collect, so each collector is filtered on its own.
        upstream.collect(FilterNotCollector(collector))
    }
}
