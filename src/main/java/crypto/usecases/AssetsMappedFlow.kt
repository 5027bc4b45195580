/*
 * Exposes the filtered, indexed asset stream as plain results: each collection collects the
 * upstream FilteredAssetsFlow through a MapAssetsCollector that strips every index.
 */
package crypto.usecases

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import errors.AccountErrorSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

class AssetsMappedFlow(
    private val upstream: FilteredAssetsFlow,
) : Flow<Either<ApiResult<AccountErrorSource>, CryptoAssets>> {

    override suspend fun collect(collector: FlowCollector<Either<ApiResult<AccountErrorSource>, CryptoAssets>>) {
        upstream.collect(MapAssetsCollector(collector))
    }
}
