/*
 * Lays out the chart part of the asset details screen as one column: the chart with its interval
 * selector on top, then a row with the buy and sell buttons. The chart is built from the current
 * values of the two State holders and from the selector state. Interval taps go to
 * onTransactionClick, and the buttons go to onBuyClick and onSellClick.
 */
package app.assetdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnobex.R
import designsystem.AppButton
import l1.compose
import app.chart.ChartIntervalPreset
import app.chart.CryptoChartState
import app.chart.IntervalSelectorState
import app.chart.showDetailsContent

/** Sections of the asset details screen's scaffold. */
object ScaffoldContent {
    /** The price chart with its interval selector, then the buy and sell buttons. */
    fun ChartSection(
        timeRangeState: State<Int>,
        assetState: State<CryptoChartState>,
        chartData: IntervalSelectorState,
        onTransactionClick: (ChartIntervalPreset) -> Unit,
        onBuyClick: () -> Unit,
        onSellClick: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
        modifier: Modifier,
        composer: Composer
    ) {
        composer.compose {
            Column(modifier) {
                // timeRangeState's value is passed as the orientation. The interval list is every
                // ChartIntervalPreset in declaration order, so adding a preset adds it to the
                // selector.
                showDetailsContent(
                    orientation = timeRangeState.value,
                    chartDataState = assetState.value,
                    timeIntervalSelectorState = chartData,
                    timeIntervals = ChartIntervalPreset.values().toList(),
                    onTimeIntervalSelected = onTransactionClick,
                    onChartRetryClick = {},
                    onExpandClick = {}
                )
                // Both buttons have weight 1f, so they share the row's width equally, with 8 dp
                // between them and 16 dp padding on each side.
                Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The button labels come from string resources.
                    AppButton(Modifier.weight(1f), text = stringResource(R.string.crypto_operation_buy_button_title), onClick = onBuyClick)
                    AppButton(Modifier.weight(1f), text = stringResource(R.string.crypto_operation_sell_button_title), onClick = onSellClick)
                }
            }
        }
    }
}
