/*
 * Collects five of the view model's state flows as Compose state, so any change recomposes the
 * screen. The screen is one lazy column of up to three items, and the orders item appears only
 * while the asset state is non-null. Clicks go to the caller's callbacks, except the orders retry,
 * which reloads orders on the view model's own scope.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.assetdetails.LoadOrders
import app.chart.ChartIntervalPreset
import app.chart.CryptoChartState
import app.chart.rememberSelectedIndex
import app.chart.showDetailsContent
import app.orders.OrderListItem
import app.orders.RecentTransactionsSection
import app.ui.payment.BottomBar
import com.galnobex.R
import kotlinx.coroutines.launch

/**
 * The asset details screen bound to its view model: the asset header with sell and buy, the chart
 * with its period selector, then the latest orders.
 */
@Composable
internal fun CryptoAssetDetailsScreen(
    onShowBuySellOverview: () -> Unit,
    viewModel: CryptoAssetDetailsViewModel,
    onOpenSellClick: () -> Unit,
    onOpenBuyClick: () -> Unit,
    onRetryLoadingChart: () -> Unit,
    onOrderDetailsClick: (OrderListItem.OrderItemData) -> Unit,
    onChartPeriodSelected: (ChartIntervalPreset) -> Unit,
    onExpandChartButtonClick: () -> Unit,
) {
    val orientation by viewModel.orientation.collectAsState()
    val header by viewModel.toolbarState.collectAsState()
    val chartState by viewModel.chartState.collectAsState()
    val period by viewModel.selectedChartPeriod.collectAsState()
    val orders by viewModel.selectedAssetState.collectAsState()
    // The period list follows the enum's declaration order, so the selector's index and the order
    // of the periods shown stay in step.
    val periods = ChartIntervalPreset.values().toList()
    // The start index is the selected period's position in periods, or -1 when the period is not
    // among them.
    val selector = rememberSelectedIndex(periods.indexOf(period))
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            BottomBar(
                Modifier.fillMaxWidth(),
                header,
                stringResource(R.string.crypto_operation_sell_button_title),
                onOpenSellClick,
                stringResource(R.string.crypto_operation_buy_button_title),
                onOpenBuyClick,
            )
        }
        item {
            // A chart state that is still null is passed on as Loading, so the chart area never
            // receives null.
            showDetailsContent(
                Modifier.fillMaxWidth(),
                orientation,
                chartState ?: CryptoChartState.Loading,
                selector,
                periods,
                onChartPeriodSelected,
                onRetryLoadingChart,
                onExpandChartButtonClick,
            )
        }
        // While the asset state is null, the orders item is left out entirely and the column holds
        // only the header and chart items.
        orders?.let { state ->
            item {
                // The last argument is the retry. With no symbol it does nothing; otherwise it
                // launches LoadOrders on viewModelScope, so the load is tied to the view model
                // rather than to this composition.
                RecentTransactionsSection(
                    Modifier.fillMaxWidth(),
                    state,
                    onOrderDetailsClick,
                    onShowBuySellOverview,
                    { viewModel.symbol?.let { viewModel.viewModelScope.launch { LoadOrders(viewModel, it).load() } } },
                )
            }
        }
    }
}
