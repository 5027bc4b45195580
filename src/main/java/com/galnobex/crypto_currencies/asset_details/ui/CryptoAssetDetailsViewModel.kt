/*
 * Loads one crypto asset, its chart and its orders for the details screen and exposes them as
 * state flows. onViewCreated stores the symbol and starts the loads. The asset result goes into
 * chartLoadEvents, from which asset, toolbarState, errorMessage and chartState are all derived.
 * Chart range loads run again whenever a retry, period or orientation value arrives; the fragment
 * and its handlers write those public mutable flows. The chart cannot appear before onViewCreated,
 * since chartState needs both an asset result and a retry emission.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import analytics3.AnalyticsEvent
import android.content.res.Configuration
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.viewModelScope
import app.assetdetails.ChartRangeLoader
import app.assetdetails.ChartResultCollector
import app.assetdetails.LoadOrders
import app.orders.OrderListState
import app.assetdetails.withLoadingDelay
import app.chart.ChartIntervalPreset
import app.chart.CryptoIntervalCalculator
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.crypto.trade.CryptoTradeAnalytics
import app.image.ImageSource
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import app.ui.payment.ToolbarState
import app.ui.payment.toToolbarState
import app.either2.Either
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import crypto.usecases.GetCryptoChartDataUseCase
import crypto.usecases.GetCryptoOrdersUseCase
import crypto.usecases.TradeCryptoUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class CryptoAssetDetailsViewModel @Inject constructor(
    val getCryptoAssetsUseCase: TradeCryptoUseCase,
    val getCryptoChartDataUseCase: GetCryptoChartDataUseCase,
    val getCryptoOrdersUseCase: GetCryptoOrdersUseCase,
    val chartSettings: CryptoIntervalCalculator,
    val dispatchers: DispatcherFactory = DefaultDispatcherFactory,
    val resourceManager: ResourceProvider,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    /**
     * Set by onViewCreated; analytics sent before then log an empty asset string.
     */
    var symbol: String? = null

    /**
     * Replay 1 with DROP_OLDEST keeps only the latest asset result, so a late collector still gets
     * it and emit never suspends.
     */
    val chartLoadEvents = MutableSharedFlow<Result<CryptoAsset>>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * Replay 1 keeps the signal sent in onViewCreated for the chart combine, which loads no range
     * until this flow has emitted at least once.
     */
    val chartRetryEvents = MutableSharedFlow<Unit>(replay = 1)
    /**
     * The chart starts at the one-day period.
     */
    val selectedChartPeriod = MutableStateFlow(ChartIntervalPreset.DAY_1)
    /**
     * Assumed portrait until onConfigurationChanged reports otherwise.
     */
    val orientation = MutableStateFlow(Configuration.ORIENTATION_PORTRAIT)

    private var assetLoadJob: Job? = null
    private var ordersLoadJob: Job? = null
    private var assetCollectJob: Job? = null

    private val ordersState = MutableStateFlow<List<CryptoOrder>?>(null)
    val orders: StateFlow<List<CryptoOrder>?> = ordersState
    // The latest orders as the list shows them; LoadOrders fills it, and it stays null until then.
    val selectedAssetState = MutableStateFlow<OrderListState?>(null)

    /**
     * A failed load maps to null, so handlers that read asset.value see null both before loading
     * and after a failure.
     */
    val asset: StateFlow<CryptoAsset?> = chartLoadEvents
        .map { result -> result.getOrNull() }
        .catch { emit(null) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * getOrThrow on a failed result throws into catch, which emits nothing, so the toolbar keeps
     * its previous value, starting from the empty placeholder.
     */
    val toolbarState: StateFlow<ToolbarState> = chartLoadEvents
        .map { result -> result.getOrThrow().toToolbarState() }
        .catch { }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ToolbarState.ToolbarData(ImageSource.Empty, "", "", "", false, false)
        )

    // Chart data is reloaded on retry, period change and orientation change.
    val chartState = combineTransform(
        chartLoadEvents,
        combine(chartRetryEvents, selectedChartPeriod, orientation) { _, period, _ ->
            runCatching { ChartRangeLoader(this)(period) }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    ) { assetResult, chartResult ->
        if (assetResult.isSuccess && chartResult != null) {
            // Emits only when the asset load succeeded and a chart attempt exists; the asset is
            // paired with 0.0 inside Either.Right, and a failed chart load is passed on as null.
            ChartResultCollector()(this, Either.Right(assetResult.getOrThrow() to 0.0), chartResult.getOrNull())
        }
    }
        .withLoadingDelay(800L, 500L)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Null after a successful load; on failure it holds the fixed loading error text.
     */
    val errorMessage = chartLoadEvents
        .map { result -> result.exceptionOrNull()?.let { resourceManager.getString(R.string.crypto_data_loading_error_message) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Each call logs the view event again, signals a chart reload and cancels any earlier asset
     * and orders loads before starting new ones, so stale results for a previous call are not
     * delivered.
     */
    fun onViewCreated(symbol: String) {
        this.symbol = symbol
        analyticsLogger.log(
            CryptoTradeAnalytics.buildEvent(
                "Crypto Asset Details View Initiated",
                mapOf("crypto_asset" to symbol)
            )
        )
        // tryEmit does not suspend here; the replay slot keeps the signal even when nothing
        // collects yet.
        chartRetryEvents.tryEmit(Unit)
        assetLoadJob?.cancel()
        assetLoadJob = viewModelScope.launch {
            // runCatching turns a use-case failure into a failed Result, which asset maps to null
            // and errorMessage to the error text.
            chartLoadEvents.emit(runCatching { getCryptoAssetsUseCase(symbol) })
        }
        ordersLoadJob?.cancel()
        ordersLoadJob = viewModelScope.launch {
            LoadOrders(this@CryptoAssetDetailsViewModel, symbol).load()
        }
        // Launched once per view model to keep asset subscribed; with WhileSubscribed the click
        // handlers reading asset.value would otherwise see only the null initial value.
        if (assetCollectJob == null) assetCollectJob = asset.launchIn(viewModelScope)
    }

    /**
     * Logs the retry and emits a new Unit, which unlike the state flows always re-runs the range
     * load, even with an unchanged period and orientation.
     */
    fun onChartRetryClick() {
        analyticsLogger.log(
            CryptoTradeAnalytics.buildEvent(
                "Crypto Asset Details Chart Loading Retry",
                mapOf("crypto_asset" to (symbol ?: ""))
            )
        )
        chartRetryEvents.tryEmit(Unit)
    }
}
