package app.trade.ui

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream and passes on only right values. Left values are dropped,
 * not thrown.
 */
class NotNullAssetPriceFlow(
    private val upstream: Flow<Either<*, Pair<CryptoAsset, Double>>>
) : Flow<Pair<CryptoAsset, Double>> {
    override suspend fun collect(collector: FlowCollector<Pair<CryptoAsset, Double>>) {
        upstream.collect(
            NotNullAssetPriceCollector(
                collector
            )
        )
    }
}
