/*
 * Reads the view model's event channel and drops results that carry no right-hand value. For each
 * remaining asset and rate pair, it stores the rate on the view model and then revalidates the
 * current operation against that asset. MappedAssetFlow does the filtering, and RateUpdater
 * applies each pair. DbUtil.collectFlow connects the two. Because run is a suspend function, it
 * must be called from a coroutine.
 */
package app.trade.ui

import app.either2.Either
import app.util.DbUtil
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TradeCryptoCollectorTask(
    private val viewModel: TradeCryptoViewModelBase
) {

    // Passes on only the non-null values that the source results carry.
    class MappedAssetFlow(
        private val source: Flow<Either<*, Pair<CryptoAsset, Double>>>
    ) : Flow<Pair<CryptoAsset, Double>> {
        override suspend fun collect(collector: FlowCollector<Pair<CryptoAsset, Double>>) {
            source.collect(MappedFlowCollector(collector))
        }

        class MappedFlowCollector<T>(
            private val collector: FlowCollector<Pair<CryptoAsset, Double>>
        ) : FlowCollector<T> {
            /**
             * Each value is cast to an Either of asset and rate. When getRightOrNull gives null,
             * nothing is emitted downstream.
             */
            override suspend fun emit(value: T) {
                (value as Either<*, Pair<CryptoAsset, Double>>).getRightOrNull()?.let {
                    collector.emit(it)
                }
            }
        }
    }

    class RateUpdater(
        private val viewModel: TradeCryptoViewModelBase
    ) : suspend (Pair<CryptoAsset, Double>) -> Unit {

        override suspend fun invoke(pair: Pair<CryptoAsset, Double>) {
            // The rate is assigned first, so it already holds the new value when validateOperation
            // runs for this pair's asset.
            viewModel.rate = pair.second
            viewModel.validateOperation(
                viewModel.operation,
                pair.first
            )
        }
    }

    suspend fun run() {
        val result = viewModel.eventChannel
        DbUtil.collectFlow(
            MappedAssetFlow(result),
            RateUpdater(viewModel)
        )
    }
}
