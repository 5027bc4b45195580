/*
 * Narrows a flow of Either results to its Right payloads. Each time the flow is collected, it
 * collects upstream again, wrapped in a MappedBalanceCollector. That collector forwards only Right
 * values downstream and drops Left values silently, so downstream never sees the errors.
 */
package app.trade.ui

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import errors.NetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBalanceFlow(
    private val upstream: Flow<Either<*, Pair<CryptoAsset, Double>>>,
) : Flow<Pair<CryptoAsset, Double>> {
    override suspend fun collect(collector: FlowCollector<Pair<CryptoAsset, Double>>) {
        upstream.collect(MappedBalanceCollector(collector))
    }
}

internal class MappedBalanceCollector(
    private val downstream: FlowCollector<Pair<CryptoAsset, Double>>,
) : FlowCollector<Either<*, Pair<CryptoAsset, Double>>> {
    override suspend fun emit(value: Either<*, Pair<CryptoAsset, Double>>) {
        value.getRightOrNull()?.let { downstream.emit(it) }
    }
}
