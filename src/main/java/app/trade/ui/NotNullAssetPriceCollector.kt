package app.trade.ui

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import kotlinx.coroutines.flow.FlowCollector

class NotNullAssetPriceCollector(
    private val collector: FlowCollector<Pair<CryptoAsset, Double>>
) : FlowCollector<Either<*, Pair<CryptoAsset, Double>>> {
    override suspend fun emit(value: Either<*, Pair<CryptoAsset, Double>>) {
        // A left value gives null and is skipped, so the downstream collector never sees
        // failures.
        value.getRightOrNull()?.let { collector.emit(it) }
    }
}
