/*
 * Wraps a chart state flow so that a loading state appears only when the real data is slow, and
 * once shown stays for a minimum time. The source flow and a one-shot delayed loading flow each
 * feed an unbuffered channel produced in the same coroutine scope. A select takes whichever
 * channel delivers first, and the rest of the path follows from that. Because coroutineScope waits
 * for its children, any channel that is not read to the end must be cancelled or the call would
 * not return. For example, with a 300 ms delay and a 500 ms minimum, data at 100 ms is forwarded
 * with no loading state. Data at 400 ms instead follows a Loading emitted at 300 ms and is
 * forwarded from 800 ms.
 */
package app.assetdetails

import app.chart.CryptoChartState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.yield
import logging.Timber

class WithLoadingElementCollector(
    private val sourceFlow: Flow<CryptoChartState>,
    private val loadingDelayMillis: Long,
    private val minDurationMillis: Long
) {
    suspend operator fun invoke(collector: FlowCollector<CryptoChartState>) {
        coroutineScope {
            WithLoadingElementInner(
                scope = this,
                collector = collector
            ).run()
        }
    }

    private inner class WithLoadingElementInner(
        private val scope: CoroutineScope,
        private val collector: FlowCollector<CryptoChartState>,
    ) {
        suspend fun run() {
            val sourceChannel = scope.produce<CryptoChartState> {
                LoadingChannelProducer().run(this)
            }
            val loadingItemChannel = scope.produce<CryptoChartState> {
                LoadingItemChannelProducer().run(this)
            }
            // whichever channel delivers first decides whether the loading element is shown
            val (index, result) = select<Pair<Int, ChannelResult<CryptoChartState>>> {
                // The tags 0 and 1 added by the mappers tell which channel won; if both are ready
                // at once, select favours its first clause, the source.
                sourceChannel.onReceiveCatching {
                    LoadingStateZeroMapper(it).map()
                }
                loadingItemChannel.onReceiveCatching {
                    LoadingStateOneMapper(it).map()
                }
            }
            if (index != 0) {
                // the loading element came first: keep it for at least minDurationMillis
                if (result.isSuccess) {
                    collector.emit(result.getOrThrow())
                    // Meanwhile the source producer stays suspended on send because the channel
                    // has no buffer, so no data is dropped during the wait.
                    delay(minDurationMillis)
                    collector.emitAll(sourceChannel)
                    loadingItemChannel.cancel()
                }
                if (result.isFailure) {
                    Timber.d(result.exceptionOrNull())
                }
                return
            }
            // cancelling loading items receiver
            loadingItemChannel.cancel()
            if (result.isSuccess) {
                collector.emit(result.getOrThrow())
                collector.emitAll(sourceChannel)
            }
            if (result.isFailure) {
                val exception = result.exceptionOrNull()
                Timber.d(exception)
                // The exception is null when the source completed without emitting anything; in
                // that case nothing is emitted and the call simply returns.
                if (exception != null) {
                    throw exception
                }
            }
        }

        private inner class LoadingStateOneMapper(private val value: ChannelResult<CryptoChartState>) {
            fun map() = Pair(1, value)
        }

        private inner class LoadingStateZeroMapper(private val value: ChannelResult<CryptoChartState>) {
            fun map() = Pair(0, value)
        }

        private inner class LoadingChannelProducer {
            suspend fun run(scope: ProducerScope<CryptoChartState>) {
                sourceFlow.collect(ChannelSendCollector().apply {
                    this.scope = scope
                })
            }

            inner class ChannelSendCollector : FlowCollector<CryptoChartState> {
                /**
                 * Set through apply before collection starts; emit would fail if the scope were
                 * unset.
                 */
                lateinit var scope: ProducerScope<CryptoChartState>
                override suspend fun emit(value: CryptoChartState) {
                    scope.send(value)
                    // Yielding after each send lets other coroutines, including the one reading
                    // the channel, run before the next value is produced.
                    yield()
                }
            }
        }

        private inner class LoadingItemChannelProducer {
            suspend fun run(scope: ProducerScope<CryptoChartState>) {
                DelayedLoadingEmitter(loadingDelayMillis).emitter().collect(ChannelForwardCollector().apply {
                    this.scope = scope
                })
            }

            inner class ChannelForwardCollector : FlowCollector<CryptoChartState>{
                lateinit var scope: ProducerScope<CryptoChartState>
                override suspend fun emit(value: CryptoChartState) {
                    scope.send(value)
                }
            }
        }

        /**
         * Emits CryptoChartState.Loading once, after label milliseconds, as the loading element.
         */
        private inner class DelayedLoadingEmitter(private val label: Long) {
            fun emitter(): Flow<CryptoChartState> {
                return flow {
                    delay(label)
                    emit(CryptoChartState.Loading)
                }
            }
        }
    }
}
