/*
 * Loads candlesticks for the view model's symbol over the selected preset's period. It picks a
 * candle interval from the chart settings so the point count fits the settings' size range, and
 * returns null when no symbol is set.
 */
package app.assetdetails

import app.chart.ChartIntervalPreset
import app.chart.inUtc
import datetime.formatZonedDateTime as formatAs
import app.either2.Either
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsViewModel
import com.galnobex.crypto_currencies.domain.model.CryptoChartCandlestick
import com.galnobex.crypto_currencies.domain.model.asDuration
import result.ApiResult
import java.time.Duration
import java.time.ZonedDateTime

internal class ChartRangeLoader(private val viewModel: CryptoAssetDetailsViewModel) {
    suspend operator fun invoke(selectedInterval: ChartIntervalPreset): Either<ApiResult<*>, List<CryptoChartCandlestick>>? {
        val symbol = viewModel.symbol ?: return null
        val interval = selectedInterval.value
        val now = ZonedDateTime.now()
        val chartSettings = viewModel.chartSettings
        val endDate = now.inUtc()
        val startDate = chartSettings.startDateTime(interval, now)
        println("startDate: " + startDate.formatAs("dd/MM HH:mm"))
        val minutes = Duration.between(startDate, endDate).toMinutes().toDouble()
        val intervals = chartSettings.intervals
        val firstCount = Math.rint(minutes / intervals[0].asDuration().toMinutes())
        val pointCountRange = chartSettings.size
        // Picks the first interval whose number of points over the period fits the allowed range
        val chartInterval = if (firstCount < pointCountRange.first) {
            intervals[0]
        } else {
            val fallback = intervals[0]
            var checkedAny = false
            intervals.firstOrNull { candidate ->
                val count = Math.rint(minutes / candidate.asDuration().toMinutes())
                // The first candidate must land inside the range, while later ones also fit once
                // they drop below it. For example, with range 20..100, a 1440-minute period and
                // intervals of 5, 15 and 60 minutes, 5 gives 288 and fails, and 15 gives 96 and is
                // chosen. If none fits, the first interval is used.
                val fits = count.toInt() in pointCountRange || (checkedAny && count < pointCountRange.first)
                checkedAny = true
                fits
            } ?: fallback
        }
        // Start and end come from the same captured now, so the request covers the period the
        // interval was chosen for.
        return viewModel.getCryptoChartDataUseCase.getChartData(
            symbol = symbol,
            interval = chartInterval,
            startTime = chartSettings.startDateTime(interval, now),
            endTime = now.inUtc(),
        )
    }
}
