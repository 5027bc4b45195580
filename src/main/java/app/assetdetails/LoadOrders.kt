/*
 * Loads the first page of an asset's orders and turns them into the list state collected into the
 * view model's selectedAssetState. A single fetch result goes through mapLatest into
 * MapOrdersToItems, which sorts the orders, groups them by day and wraps them as entries, or
 * yields an empty or error state. WithLoadingElement may then put a LoadingOrders state ahead of
 * the real value. flowOn moves all of this upstream work onto the context built from the view
 * model's dispatchers. Each collection starts a fresh fetch, because FetchOrdersFlow calls the use
 * case inside collect.
 */
package app.assetdetails

import androidx.appcompat.app.c0_2
import com.galnobex.R
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsViewModel
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import com.galnobex.crypto_currencies.domain.model.CryptoOrders
import app.orders.OrderListEntry
import app.orders.OrderListState
import app.orders.toOrderUiModel
import app.either2.Either
import result.ApiResult
import app.coroutines.coroutineContextOf
import logging.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.selects.select
import java.util.Comparator

class LoadOrders(
    private val viewModel: CryptoAssetDetailsViewModel,
    private val assetId: String,
) {
    /**
     * Operator order matters: flowOn comes last, so fetching, mapping and the loading-timer logic
     * all run on the orders context, while collecting into selectedAssetState stays in the
     * caller's context.
     */
    suspend fun load() {
        fetchOrders().mapToOrderUi()
            .withLoadingElement()
            .onOrdersContext()
            .collect(viewModel.selectedAssetState)
    }

    private fun fetchOrders() =
        FetchOrdersFlow(viewModel, assetId)

    /**
     * mapLatest cancels an unfinished mapping when a newer result arrives, and FetchOrdersFlow
     * emits only once, so mapping runs a single time per collection.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<Either<ApiResult<*>, CryptoOrders>>.mapToOrderUi() =
        mapLatest(MapOrdersToItems(viewModel)::map)

    /**
     * The loading state appears only if no value arrives within 800 ms, and once shown it stays
     * for at least 500 ms.
     */
    private fun Flow<OrderListState>.withLoadingElement() =
        WithLoadingElement(this, 800L, 500L)

    private fun <T> Flow<T>.onOrdersContext(): Flow<T> =
        flowOn(coroutineContextOf(viewModel.dispatchers))

    /**
     * Each collect gets its own coroutineScope, so both producer coroutines belong to that one
     * collection and end with it.
     */
    private class WithLoadingElement(
        private val flow: Flow<OrderListState>,
        private val delayMillis: Long,
        private val step: Long,
    ) : Flow<OrderListState> {
        override suspend fun collect(collector: FlowCollector<OrderListState>) {
            return coroutineScope {
                WithLoadingElementCollector(
                    flow = flow,
                    collector = collector,
                    delayMillis = delayMillis,
                    step = step,
                    scope = this,
                ).run()
            }
        }
    }

    private class WithLoadingElementCollector(
        private val flow: Flow<OrderListState>,
        private val collector: FlowCollector<OrderListState>,
        private val delayMillis: Long,
        private val step: Long,
        private val scope: CoroutineScope,
    ) {

        // Shows the loading element only when the first value takes longer than delayMillis,
        // and then keeps it on screen for at least step before the real values follow.
        @OptIn(ExperimentalCoroutinesApi::class)
        suspend fun run() {
            // produce uses a rendezvous channel by default, so the producer suspends on each send
            // until run receives the value; yield lets the receiver run between sends.
            val thisChannel = scope.produce<OrderListState> {
                flow.collect {
                    send(it)
                    yield()
                }
            }

            // Timer producer that sends LoadingOrders once delayMillis has passed, unless it is
            // cancelled first.
            val loadingItemChannel = scope.produce<OrderListState> {
                delay(delayMillis)
                send(OrderListState.LoadingOrders)
            }

            // Whichever channel delivers first decides the path: 0 means data won the race and 1
            // means the timer fired. For example, a 300 ms fetch takes path 0 and shows no loading
            // state, while a 2000 ms fetch shows loading at 800 ms. A closed channel also wins,
            // giving a failed result instead of a value.
            val (index, result) = select<Pair<Int, ChannelResult<OrderListState>>> {
                thisChannel.onReceiveCatching { 0 to it }
                loadingItemChannel.onReceiveCatching { 1 to it }
            }

            // Data arrived before the timer, so the loading element is dropped and never shown.
            if (index == 0) {
                loadingItemChannel.cancel()
                if (result.isSuccess) {
                    collector.emit(result.getOrThrow())
                    // Forwards any later upstream values until the producer closes.
                    collector.emitAll(thisChannel)
                } else {
                    // Upstream closed without a value: if there is a cause it is rethrown to the
                    // collector, and a normal close ends with no emission.
                    val error = result.exceptionOrNull()
                    a_2.a.d(error)
                    if (error != null) {
                        throw error
                    }
                }
            } else {
                if (result.isSuccess) {
                    collector.emit(result.getOrThrow())
                    // Keeps loading visible for at least step. With loading shown at 800 ms and
                    // data ready at 900 ms, the data goes out at about 1300 ms, because the
                    // producer waits in its send until emitAll receives.
                    delay(step)
                    collector.emitAll(thisChannel)
                    loadingItemChannel.cancel()
                } else {
                    a_2.a.d(result.exceptionOrNull())
                }
            }
        }
    }

    private class MapOrdersToItems(
        private val viewModel: CryptoAssetDetailsViewModel,
    ) {
        /**
         * For Right, orders are sorted newest first, grouped by calendar day, and each day key is
         * passed with the resource manager to c0_2.D. Order is kept because groupBy and mapKeys
         * both preserve insertion order.
         */
        suspend fun map(value: Either<ApiResult<*>, CryptoOrders>): OrderListState {
            val title =
                viewModel.resourceManager.getString(R.string.crypto_orders_title)

            return when (value) {
                is Either.Right -> {
                    value.value
                        .orders
                        .sortedWith(OrderDateComparator())
                        .groupBy { it.date.toLocalDate() }
                        .mapKeys { (key, _) ->
                            c0_2.D(key, viewModel.resourceManager)
                        }.mapValues { (_, value) ->
                            value.map { toOrderUiModel(it) }
                                .map { OrderListEntry.OrderEntryItem(it) }
                        }.toList()
                        .let { list ->
                            if (list.isEmpty()) {
                                // An empty order list gives EmptyOrders with the no-orders text
                                // instead of a titled list.
                                OrderListState.EmptyOrders(
                                    viewModel.resourceManager
                                        .getString(R.string.crypto_orders_no_orders)
                                )
                            } else
                                OrderListState.LoadedOrders(
                                    title = title,
                                    orders = list
                                )
                        }
                }
                is Either.Left -> {
                    a_2.a.c("orders load error: ${value.value}")
                    // An error keeps the same title as a loaded list.
                    OrderListState.OrderError(
                        title = title
                    )
                }
            }
        }
    }

    private class FetchOrdersFlow(
        private val viewModel: CryptoAssetDetailsViewModel,
        private val assetId: String,
    ) : Flow<Either<ApiResult<*>, CryptoOrders>> {
        override suspend fun collect(collector: FlowCollector<Either<ApiResult<*>, CryptoOrders>>) {
            // Only the first page of three orders is requested, and the single result, success or
            // failure, is emitted as one value.
            val result = viewModel.getCryptoOrdersUseCase(
                assetId = assetId,
                page = 1,
                pageSize = 3,
            )
            collector.emit(result)
        }
    }

    private class OrderDateComparator : Comparator<CryptoOrder> {
        override fun compare(o1: CryptoOrder, o2: CryptoOrder): Int {
            // The arguments are swapped so dates sort in descending order, newest first.
            return o2.date.compareTo(o1.date)
        }
    }

}
