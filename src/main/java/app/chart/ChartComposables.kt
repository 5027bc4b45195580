/*
 * Supplies two ready-made composable lambdas for the chart screen: a rounded dark placeholder box
 * and a time range selector with five preset options. Both are kept as values rather than
 * functions, so callers can pass them straight to slots that expect composable content. The
 * selector's selection state is created through rememberSelectedIndex each time the lambda
 * composes, so it is owned by the composition where the lambda is used.
 */
package app.chart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.neutral800

object ChartComposables {

    /**
     * Fills all the space it is given with neutral800, with corners rounded to 25 percent of the
     * box's size; its receiver type matches the content slot of AnimatedVisibility.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxSize()
                .background(color = neutral800, shape = RoundedCornerShape(25))
        )
    }

    val intervalSelectorContent: @Composable () -> Unit = {
        Column {
            // The options list is zero-based, so initialIndex 3 starts the selector on MONTHS_3
            // (DAY_1 is 0, WEEK_1 is 1, MONTH is 2).
            TimeIntervalSelector(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .padding(8.dp),
                options = listOf(
                    ChartIntervalPreset.DAY_1,
                    ChartIntervalPreset.WEEK_1,
                    ChartIntervalPreset.MONTH,
                    ChartIntervalPreset.MONTHS_3,
                    ChartIntervalPreset.MONTHS_6
                ),
                state = rememberSelectedIndex(initialIndex = 3),
                enabled = true
            )
        }
    }
}
