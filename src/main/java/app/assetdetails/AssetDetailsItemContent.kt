/*
 * Lazy-list item body that draws the chart section of the asset details screen. It forwards every
 * constructor value, plus a modifier built with x1_2.h, to ScaffoldContent.ChartSection along with
 * the current composer. It emits nothing of its own besides that call.
 */
package app.assetdetails

import l1.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import w0.x1_2

import app.chart.ChartIntervalPreset
import app.chart.CryptoChartState
import app.chart.IntervalSelectorState

// Composable content for chart section
class AssetDetailsItemContent(
    val timeRangeState: State<Int>,
    val assetState: State<CryptoChartState>,
    val chartData: IntervalSelectorState,
    val onTransactionClick: (ChartIntervalPreset) -> Unit,
    val onBuyClick: () -> Unit,
    val onSellClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    // Container item for LazyColumn
    // Invokes the chart section of the asset details screen
    override fun invoke(
        p1: LazyItemScope,
        composer: Composer,
        i: Int
    ) {
        // Same skip rule as the transactions item: only a masked value of exactly 0x10 with a
        // skipping composer ends the group without calling the chart section.
        if ((i and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val defaultFlags = defaultFlags
            // Both flag integers pass through untouched; this class never reads or alters them.
            ScaffoldContent.ChartSection(
                timeRangeState = timeRangeState,
                assetState = assetState,
                chartData = chartData,
                onTransactionClick = onTransactionClick,
                onBuyClick = onBuyClick,
                onSellClick = onSellClick,
                changedFlags = changedFlags,
                defaultFlags = defaultFlags,
                modifier = x1_2.h(Modifier, 1.0f),
                composer = composer
            )
        }
    }
}
