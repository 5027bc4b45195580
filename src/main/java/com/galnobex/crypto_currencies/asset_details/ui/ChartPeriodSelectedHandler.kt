/*
 * Handles a chart period pick: logs an analytics event with the asset symbol, the chosen period
 * and whether the chart is shown expanded, then stores the period in the view model. The chart
 * pipeline there combines that period to reload data.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import android.content.res.Configuration
import app.chart.ChartIntervalPreset
import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.DisplayMode

internal class ChartPeriodSelectedHandler(
    private val fragment: CryptoAssetDetailsFragment,
) : (ChartIntervalPreset) -> Unit {
    override fun invoke(period: ChartIntervalPreset) {
        fragment.viewModel.apply {
            analyticsLogger.log(
                CryptoTradeAnalytics.buildEvent(
                    "Crypto Asset Details Chart Period Selected",
                    mapOf(
                        "crypto_asset" to (symbol ?: ""),
                        "period_selected" to period.name,
                        "chart_state" to if (orientation.value == Configuration.ORIENTATION_LANDSCAPE) {
                            // Landscape is reported as Expanded and any other orientation as
                            // Normal; the value comes from the orientation flow that the fragment
                            // updates on configuration change.
                            DisplayMode.Expanded.name
                        } else DisplayMode.Normal.name
                    ),
                )
            )

            // MutableStateFlow drops equal values, so picking the period already selected does not
            // trigger a new chart load.
            selectedChartPeriod.value = period
        }
    }
}
