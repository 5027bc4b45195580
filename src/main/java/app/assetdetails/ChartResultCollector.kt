/*
 * Combines an asset result and an optional candlestick result into one chart state and emits it.
 * On success it emits Loaded with the formatted price, the 24h change and a line of candle low
 * prices that ends at the current market price. A failure is logged and emitted as Loading rather
 * than as an error state.
 */
package app.assetdetails

import app.chart.ChartPoint
import app.chart.ChartState
import app.chart.CryptoChartState
import app.either2.Either
import app.either2.zipWith
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoChartCandlestick
import kotlinx.coroutines.flow.FlowCollector
import logging.Timber as AppLog
import money2.formatDefault
import result.ApiResult
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class ChartResultCollector {
    suspend operator fun invoke(
        collector: FlowCollector<CryptoChartState>,
        assetResult: Either<ApiResult<*>, Pair<CryptoAsset, Double>>,
        chartResult: Either<ApiResult<*>, List<CryptoChartCandlestick>>?,
    ) {
        // A null chart result emits nothing at all, leaving the collector's last state in place.
        chartResult ?: return
        val result = assetResult.zipWith(chartResult) { pair, chartData ->
            val asset = pair.first
            val symbols = DecimalFormatSymbols(Locale.getDefault())
            symbols.decimalSeparator = '.'
            // The dot separator is forced whatever the locale, and HALF_UP with at most two
            // decimals turns 2.345 into "2.35" and 3.0 into "3".
            val percentageDecimalFormat = DecimalFormat("###.##", symbols)
            percentageDecimalFormat.roundingMode = RoundingMode.HALF_UP
            val priceChange = percentageDecimalFormat.format(asset.priceChangePercentage24h)
            val chartPoints = chartData.map { ChartPoint(it.lowPrice.toDouble(), it.time) }
            val nowSeconds = System.currentTimeMillis() / 1000
            // The live market price is appended as the final point, stamped with the current epoch
            // seconds.
            val currentPoint = ChartPoint(asset.marketPrice.value.toDouble(), nowSeconds)
            CryptoChartState.Loaded(
                marketPrice = formatDefault(asset.marketPrice),
                priceChangePercentage = priceChange,
                chartData = ChartState.ChartLine(
                    points = chartPoints + currentPoint,
                )
            )
        }
        collector.emit(
            when (result) {
                is Either.Left -> {
                    AppLog.e("chart data load error: ${result.value}")
                    CryptoChartState.Loading
                }
                is Either.Right -> result.value
            }
        )
    }
}
