/*
 * Builds the asset details lazy list: it always adds a chart item, then adds a recent transactions
 * item only while the order list state holds a value. Each item wraps one of the item-body classes
 * in a composable lambda instance with its own fixed key, handing down the constructor's states
 * and callbacks.
 */
package app.assetdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State


import androidx.compose.runtime.internal.composableLambdaInstance
import app.chart.ChartIntervalPreset
import app.chart.CryptoChartState
import app.chart.IntervalSelectorState

import app.orders.OrderListItem
import app.orders.OrderListState

class AssetDetailsLazyColumn(
    private val state: State<OrderListState?>,
    private val changedFlagsState: State<Int>,
    private val assetState: State<CryptoChartState>,
    private val chartData: IntervalSelectorState,
    private val onTransactionClick: (ChartIntervalPreset) -> Unit,
    private val onBuyClick: () -> Unit,
    private val onSellClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val onItemClick: (OrderListItem.OrderItemData) -> Unit,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit
) : Function1<LazyListScope, Unit> {
    // Adds the chart section and, once the order list state is available, the recent transactions section
    override fun invoke(lazyListScope: LazyListScope) {
        // The chart item is added first, so it stays at the top whether or not the transactions
        // item follows; changedFlagsState is what it receives as its time range state.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = composableLambdaInstance(
                -1244647232,
                true,
                AssetDetailsItemContent(
                    timeRangeState = changedFlagsState,
                    assetState = assetState,
                    chartData = chartData,
                    onTransactionClick = onTransactionClick,
                    onBuyClick = onBuyClick,
                    onSellClick = onSellClick,
                    changedFlags = changedFlags,
                    defaultFlags = defaultFlags
                )
            ) as @Composable LazyItemScope.() -> Unit
        )
        // The local named assetState holds the order list state, not the chart asset state; a null
        // value leaves the list with the chart item alone.
        val assetState = state.value
        if (assetState != null) {
            val onItemClick = onItemClick
            val onRetry = onRetry
            val onRefresh = onRefresh
            val flags = defaultFlags
            // onRetry is handed in as the buy callback and onRefresh as the sell callback, while
            // defaultFlags becomes the item's flags.
            lazyListScope.item(
                key = null,
                contentType = null,
                content = composableLambdaInstance(
                    -209699706,
                    true,
                    AssetActionsItem(
                        flags = flags,
                        viewState = assetState,
                        onBuyClick = onRetry,
                        onSellClick = onRefresh,
                        onItemClick = onItemClick
                    )
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}
