/*
 * Wraps a source flow so that a loading element appears only when the source is slow. The source
 * and a timer flow each feed a channel produced in one coroutine scope, and a select takes
 * whichever yields first. If the timer wins, the loading element is emitted and held for
 * delayMillis, then the rest of the source follows. If the source wins, the timer channel is
 * cancelled and the source is forwarded unchanged.
 */
package app.payment.authorize

import app.either2.Either
import credit.state.DaldaLix
import credit.state.LoadingValuesBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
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

interface PaymentLoadingFlow {
    suspend operator fun <T> Flow<Either<DaldaLix, T>>.invoke(
        collector: FlowCollector<Either<DaldaLix, T>>,
        timeoutMillis: Long,
        delayMillis: Long,
    ) {
        // The producers below become children of this scope, so invoke does not return until both
        // have finished or been cancelled.
        coroutineScope {
            class LoadingCombiner(
                private val source: Flow<Either<DaldaLix, T>>,
                private val timeoutMillis: Long,
                private val collector: FlowCollector<Either<DaldaLix, T>>,
                private val scope: CoroutineScope,
                private val delayMillis: Long,
            ) {

                suspend fun run() {

                    // Emits the loading element once the source has not produced anything for timeoutMillis
                    val delayedLoadingSource = flow<Either<DaldaLix, T>> {
                        // For example, with timeoutMillis 300 and a first source item at 500 ms,
                        // the loading element is ready at 300 ms and wins the select.
                        delay(this@LoadingCombiner.timeoutMillis)
                        val loadingState = LoadingValuesBuilder()
                            .build()

                        emit(Either.Left(loadingState))
                    }


                    val loadingSourceChannel: ReceiveChannel<Either<DaldaLix, T>> =
                        scope.produce {
                            source.collect {
                                send(it)
                                yield()
                            }
                        }

                    val delayLoadingSourceChannel: ReceiveChannel<Either<DaldaLix, T>> =
                        scope.produce {
                            delayedLoadingSource.collect {
                                send(it)
                            }
                        }

                    // Index 0: the source answered first, index 1: the loading element came first
                    val (index, item) = select<Pair<Int, ChannelResult<Either<DaldaLix, T>>>> {
                        // onReceiveCatching yields a failed ChannelResult instead of throwing when
                        // a channel is closed. If both channels are ready, the select takes the
                        // first clause, so the source wins.
                        loadingSourceChannel.onReceiveCatching { 0 to it }
                        delayLoadingSourceChannel.onReceiveCatching { 1 to it }
                    }

                    if (index != 0) {
                        if (item.isSuccess) {
                            this@LoadingCombiner.collector.emit(item.getOrThrow())
                            // Keeps the loading element visible for at least delayMillis
                            delay(this@LoadingCombiner.delayMillis)
                            // emitAll drains the source channel until it closes, which holds the
                            // timer producer's cancel until the whole source has been forwarded.
                            this@LoadingCombiner.collector.emitAll(loadingSourceChannel)
                            delayLoadingSourceChannel.cancel()
                        }
                        if (item.isFailure) {
                            Timber.d(item.exceptionOrNull())
                        }
                        return
                    }

                    // The source answered first, so the timer is stopped and no loading element is
                    // ever emitted.
                    delayLoadingSourceChannel.cancel()
                    if (item.isFailure) {
                        val error = item.exceptionOrNull()
                        Timber.d(error)
                        // The error is null when the source completed without emitting anything;
                        // in that case nothing is emitted at all.
                        if (error != null) {
                            throw error
                        }
                        return
                    }
                    // The first item was already taken by the select, so it is emitted here before
                    // the remaining items are forwarded.
                    this@LoadingCombiner.collector.emit(item.getOrThrow())
                    this@LoadingCombiner.collector.emitAll(loadingSourceChannel)
                }
            }

            LoadingCombiner(
                source = this@invoke,
                timeoutMillis = timeoutMillis,
                collector = collector,
                scope = this@coroutineScope,
                delayMillis = delayMillis,
            ).run()
        }
    }
}
