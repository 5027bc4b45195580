/*
 * Turns one shared stream of crypto asset results into screen data: a dashboard with a balance
 * header and formatted asset rows, a list of buy items, and a list of sell items limited to held
 * assets. The use case flow is shared with a replay of one, so every derived flow sees the latest
 * result, and each emission sets or clears the error message. Dashboard results pass through
 * mapSuccess, onSuccess, which reuses the last state on failure, and showLoadingElement, which may
 * insert a delayed placeholder. The buy and sell lists fall back to empty lists on failure, and
 * every flow runs only while it has subscribers.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.viewModelScope
import app.either2.Either
import arrow.optics.Lens
import arrow.optics.Prism
import crypto.asset.CryptoAssetItemData
import asset.ui.AssetListState
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAssets
import app.screen.BaseViewModel
import moneymath.times
import display.defaultMoneyFormat
import app.either.leftOrNull
import errors.AccountErrorSource
import moneyformat.formatDecimal
import formatting.formatForDisplay
import app.image.ImageSource
import numbers.bigDecimalOf
import app.resources.ResourceProvider
import result.ApiResult
import app.telemetry.LogSink
import logging.Timber
import app.ui.payment.ToolbarState
import crypto.usecases.TradeCryptoUseCase
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Takes the asset use case, a string resource provider and an analytics sink; only the use case
 * and the resources are used in the code shown.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CryptoCurrenciesDashboardViewModel(
    getCryptoAssetsUseCase: TradeCryptoUseCase,
    private val resourceManager: ResourceProvider,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    /**
     * Updated only while some derived flow is collected, because the shared asset flow starts with
     * its first subscriber; it stays null until a failure arrives.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: MutableStateFlow<String?> = _errorMessage

    // Shared source of the crypto assets; a failed load publishes an error message.
    private val assets = getCryptoAssetsUseCase()
        .onEach {
            // A failed result sets the loading error text, and the next successful result clears
            // it back to null.
            _errorMessage.value = if (it.leftOrNull() != null) {
                resourceManager.getString(R.string.crypto_data_loading_error_message)
            } else {
                null
            }
        }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1
        )

    /**
     * onSuccess reads this property's own value inside its lambda, which runs only once collection
     * starts, after the property has been assigned; the state is null until the first emission.
     */
    val dashboardState: StateFlow<DashboardScreenState?> = assets
        .buildDashboardScreenData()
        .onSuccess()
        .showLoadingElement(
            delayBefore = 800,
            delayAfter = 500
        )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    /**
     * Unlike dashboardState, a failure replaces the list with an empty one instead of keeping the
     * previous items.
     */
    val assetItems: StateFlow<List<AssetItem.Buy>> = assets
        .mapItemsList()
        .map {
            when (it) {
                is Either.Right -> it.value
                is Either.Left -> emptyList()
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    /**
     * Holds the sell items built by mapSellItemsList, so only assets with a positive quantity
     * appear; a failure empties the list.
     */
    val feeItems: StateFlow<List<AssetItem.Sell>> = assets
        .mapSellItemsList()
        .map {
            when (it) {
                is Either.Right -> it.value
                is Either.Left -> emptyList()
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    // Maps the success value in the current context and passes failures through unchanged.
    private fun <E, T, R> Flow<Either<E, T>>.mapSuccess(transform: (T) -> R): Flow<Either<E, R>> =
        this
            .map { either ->
                when (either) {
                    is Either.Left -> either
                    is Either.Right -> Either.Right(
                        withContext(currentCoroutineContext()) {
                            // currentCoroutineContext is the collector's own context, so no
                            // dispatcher switch happens and transform runs inline.
                            transform(either.value)
                        }
                    )
                }
            }

    /**
     * Every asset becomes a buy item, including zero-quantity ones, and each carries the same
     * volume fee percentage from the result.
     */
    private fun Flow<Either<ApiResult<AccountErrorSource>, CryptoAssets>>.mapItemsList() =
        this
            .mapSuccess { cryptoAssets ->
                cryptoAssets.assets.map {
                    AssetItem.Buy(
                        asset = it,
                        volumeFee = cryptoAssets.volumeFeePercentage
                    )
                }
            }

    // Only assets with a positive quantity can be sold.
    private fun Flow<Either<ApiResult<AccountErrorSource>, CryptoAssets>>.mapSellItemsList() =
        this
            .mapSuccess { cryptoAssets ->
                cryptoAssets.assets
                    .asSequence()
                    .filter { it.quantity > bigDecimalOf(0, it.quantity.scale()) }
                    .map {
                        // The filter uses compareTo, so scale does not matter: quantity 0.000 is
                        // dropped, 0.001 is kept.
                        AssetItem.Sell(
                            asset = it,
                            volumeFee = cryptoAssets.volumeFeePercentage
                        )
                    }
                    .toList()
            }

    // On failure the last shown state is emitted again with the header flags cleared.
    private fun Flow<Either<ApiResult<AccountErrorSource>, DashboardScreenState.Data>>.onSuccess(): Flow<DashboardScreenState> {
        // Right values pass through. On a Left with no current state, mapNotNull drops the
        // emission, so nothing new is shown.
        return this
            .mapNotNull {
                when (it) {
                    is Either.Right -> it.value
                    is Either.Left -> dashboardState.value?.let { state ->
                        val dataPrism: Prism<DashboardScreenState, DashboardScreenState.Data> = Prism(
                            getOrModify = { dashboardScreenState ->
                                if (dashboardScreenState is DashboardScreenState.Data) {
                                    // The prism focuses only on Data. An Empty state is returned
                                    // unchanged and emitted again as it is.
                                    arrow.core.Either.Right(dashboardScreenState)
                                } else {
                                    arrow.core.Either.Left(dashboardScreenState)
                                }
                            },
                            reverseGet = { data -> data }
                        )
                        // For a Data state, the composed prism and lens copy the header with both
                        // flags set to false; all other fields stay as they were.
                        val headerLens: Lens<DashboardScreenState.Data, ToolbarState.ToolbarData> = Lens(
                            get = { data -> data.header },
                            set = { data, header -> data.copy(header = header) }
                        )
                        (dataPrism compose headerLens).modify(state) { headerData ->
                            headerData.copy(
                                openedFromCurrency = false,
                                hasPositiveBalance = false
                            )
                        }
                    }
                }
            }
    }

    // Emits a loading state when no data arrived within delayBefore and keeps it for at least delayAfter.
    private fun Flow<DashboardScreenState>.showLoadingElement(
        delayBefore: Long,
        delayAfter: Long
    ): Flow<DashboardScreenState> {
        // coroutineScope ties both producers to this collection, so cancelling the collector also
        // cancels them.
        return flow {
            coroutineScope {
                val loadingItemFlow = flow {
                    delay(delayBefore)
                    emit(DashboardScreenState.Empty)
                }
                // The source is piped into a channel so that select can race it. Each send waits
                // until the item is received, which holds data back while the placeholder is still
                // being shown.
                val thisChannel = produce {
                    this@showLoadingElement.collect {
                        send(it)
                        yield()
                    }
                }
                // Emits exactly one Empty after delayBefore milliseconds, unless it is cancelled
                // first.
                val loadingItemChannel = produce {
                    loadingItemFlow.collect {
                        send(it)
                    }
                }
                // Whichever channel yields first decides the path. Data at 300 ms with delayBefore
                // 800 takes index 0, and the placeholder is never shown. Data at 2000 ms takes
                // index 1: Empty appears at 800 ms and is held until about 1300 ms.
                val (index, result) = select<Pair<Int, ChannelResult<DashboardScreenState>>> {
                    thisChannel.onReceiveCatching { 0 to it }
                    loadingItemChannel.onReceiveCatching { 1 to it }
                }
                if (index == 0) {
                    // Cancelling here stops the pending delay so that the placeholder cannot
                    // arrive later.
                    loadingItemChannel.cancel()
                    result
                        .onSuccess {
                            emit(it)
                            // Forwards every later source item until the source completes.
                            emitAll(thisChannel)
                        }
                        .onFailure {
                            // A closed channel with a cause means the source failed, so the
                            // failure is rethrown. A null cause means the source completed without
                            // emitting, and this flow then ends empty.
                            Timber.d(it)
                            if (it != null) {
                                throw it
                            }
                        }
                } else {
                    result
                        .onSuccess {
                            emit(it)
                            // delayAfter counts from the placeholder, not from the data. With data
                            // at 900 ms, the first data item appears at about 1300 ms.
                            delay(delayAfter)
                            emitAll(thisChannel)
                            // By this point the placeholder channel has already delivered its only
                            // item; cancelling it releases its producer.
                            loadingItemChannel.cancel()
                        }
                        .onFailure {
                            // A failure from the placeholder channel is only logged.
                            Timber.d(it)
                        }
                }
            }
        }
    }

    /**
     * Builds the header and one formatted row per asset. The total is the sum of quantity times
     * price value: 2 × 100 + 0.5 × 40 gives 220, shown as "220.00". An empty list gives zero.
     */
    private fun Flow<Either<ApiResult<AccountErrorSource>, CryptoAssets>>.buildDashboardScreenData(): Flow<Either<ApiResult<AccountErrorSource>, DashboardScreenState.Data>> {
        return this.mapSuccess { cryptoAssets ->
            val totalBalanceFiat = cryptoAssets.assets.takeIf { it.isNotEmpty() }?.fold(BigDecimal.valueOf(0)) { total, asset ->
                total + (asset.quantity * asset.marketPrice.value)
            } ?: BigDecimal.ZERO

            // The decimal separator is forced to '.' and grouping to ','. 1234567.891 becomes
            // "1,234,567.89" with the default HALF_EVEN rounding.
            val format = DecimalFormat("###,###,##0.00", DecimalFormatSymbols(Locale.getDefault()).apply {
                decimalSeparator = '.'
                groupingSeparator = ','
            }).apply {
                isGroupingUsed = true
            }
            val formattedBalance = totalBalanceFiat.formatDecimal(format)

            // The currency code comes from the first asset's price only. With no assets, or any
            // null link in the chain, it is blank.
            val currency = cryptoAssets.assets.firstOrNull()?.marketPrice?.currency?.toJavaCurrency()?.currencyCode.orEmpty()

            // True when any quantity is above zero. onSuccess later clears this flag when a load
            // fails.
            val hasPositiveBalance: Boolean = cryptoAssets.assets.any { it.quantity > BigDecimal.ZERO }

            // openedFromCurrency is true only in this success path, and the failure path in
            // onSuccess resets it.
            DashboardScreenState.Data(
                volumeFee = cryptoAssets.volumeFeePercentage.toString(),
                header = ToolbarState.ToolbarData(
                    icon = ImageSource.Empty,
                    amount = formattedBalance,
                    currency = currency,
                    title = resourceManager.getString(R.string.crypto_dashboard_assets_balance_value),
                    openedFromCurrency = true,
                    hasPositiveBalance = hasPositiveBalance
                ),
                assets = AssetListState.Data(
                    items = cryptoAssets.assets.map { asset ->

                        val quantityDecimalFormat = DecimalFormat("###,###,##0.00######", DecimalFormatSymbols(Locale.getDefault()).apply {
                            decimalSeparator = '.'
                            groupingSeparator = ','
                        }).apply {
                            // Quantities show at least two and at most eight decimals, always
                            // rounded away from zero. For example, 0.123456781 becomes
                            // "0.12345679" and 1500 becomes "1,500.00".
                            roundingMode = RoundingMode.UP
                        }

                        // Up to two decimals with HALF_UP and no grouping or forced zeros: 12.5
                        // shows as "12.5", 3 as "3", and 0.125 as "0.13".
                        val percentageDecimalFormat = DecimalFormat("###.##", DecimalFormatSymbols(Locale.getDefault()).apply {
                            decimalSeparator = '.'
                        }).apply {
                            roundingMode = RoundingMode.HALF_UP
                        }

                        // The market price and the holding value use the shared money format, and
                        // the holding value multiplies the raw quantity by the full money price.
                        CryptoAssetItemData(
                            name = asset.name,
                            symbol = asset.symbol,
                            cryptoIconUrl = asset.cryptoIconUrl,
                            marketPrice = asset.marketPrice.formatForDisplay(defaultMoneyFormat()),
                            priceChangePercentage = percentageDecimalFormat.format(asset.priceChangePercentage24h),
                            quantity = asset.quantity.let(quantityDecimalFormat::format),
                            quantityMarketPrice = (asset.quantity * asset.marketPrice).formatForDisplay(defaultMoneyFormat())
                        )
                    }
                )
            )
        }
    }
}
