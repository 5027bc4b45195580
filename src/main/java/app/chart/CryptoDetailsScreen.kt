/*
 * Shows a crypto asset's detail card: a price header with optional change text and an
 * expand/shrink button, a chart area, and a time interval selector below. showDetailsContent picks
 * what fills the chart area from CryptoChartState: a looping animation while loading, ChartError
 * with a retry callback on error, or drawPriceChart once loaded. It also sizes that area by
 * orientation. drawPriceChart hosts a CryptoChartView through AndroidView and applies the chart
 * options once, when the view is created. On each update it pushes the current points into the
 * view's single line series, which is created on first use and stored on the view for later
 * updates.
 */
package app.chart

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galnobex.R
import com.tradingview.lightweightcharts.api.chart.models.color.toIntColor
import com.tradingview.lightweightcharts.api.options.enums.TrackingModeExitMode
import com.tradingview.lightweightcharts.api.options.models.ChartOptions
import com.tradingview.lightweightcharts.api.options.models.CrosshairLineOptions
import com.tradingview.lightweightcharts.api.options.models.CrosshairOptions
import com.tradingview.lightweightcharts.api.options.models.GridLineOptions
import com.tradingview.lightweightcharts.api.options.models.GridOptions
import com.tradingview.lightweightcharts.api.options.models.HandleScaleOptions
import com.tradingview.lightweightcharts.api.options.models.HandleScrollOptions
import com.tradingview.lightweightcharts.api.options.models.LineSeriesOptions
import com.tradingview.lightweightcharts.api.options.models.PriceScaleOptions
import com.tradingview.lightweightcharts.api.options.models.TimeScaleOptions
import com.tradingview.lightweightcharts.api.options.models.TrackingModeOptions
import com.tradingview.lightweightcharts.api.series.enums.LastPriceAnimationMode
import com.tradingview.lightweightcharts.api.series.enums.LineStyle
import com.tradingview.lightweightcharts.api.series.enums.LineWidth
import com.tradingview.lightweightcharts.api.series.models.LineData
import com.tradingview.lightweightcharts.api.series.models.Time
import app.chart.ChartState.ChartEmpty
import app.chart.ChartState.ChartLine
import app.chart.CryptoChartState.Loaded
import app.chart.CryptoChartState.Loading
import app.chart.CryptoChartState.Error
import app.util.MeasuredLayout
import crypto.ChartError
import pricechange.appendPriceChangeText as appendPriceChange
import pricechange.rememberPriceChangeText
import logging.AppLogger
import theme.AppColors

/**
 * chartData is read only in the update lambda, so new data re-runs update on the existing view;
 * the factory and its options run once per view.
 */
@Composable
fun drawPriceChart(
    modifier: Modifier = Modifier,
    chartData: ChartState
) {
    // Compose Color is converted to an ARGB int and then to the chart library's color type; every
    // color in the options below goes through the same two steps.
    val lineColor = AppColors.Accent
        .toArgb()
        .toIntColor()

    // remember has no keys, so this lambda is built once and only ever applied in the factory;
    // values it reads are fixed for the life of the view.
    val chartOptions = remember<ChartOptions.() -> Unit> {
        {
            // Prices appear only on the left axis, because the right scale is hidden just below;
            // entireTextOnly drops axis labels whose whole text does not fit.
            leftPriceScale = PriceScaleOptions().apply {
                borderColor = AppColors.Divider
                    .toArgb()
                    .toIntColor()
                visible = true
                autoScale = true
                entireTextOnly = true
            }
            rightPriceScale = PriceScaleOptions().apply {
                visible = false
            }
            timeScale = TimeScaleOptions().apply {
                // rightOffset leaves a gap of two bars after the last point, and fixLeftEdge stops
                // scrolling past the first one; fitContent after each setData then resets the
                // visible range.
                rightOffset = 2f
                borderColor = AppColors.Divider
                    .toArgb()
                    .toIntColor()
                timeVisible = true
                fixLeftEdge = true
            }
            // Both crosshair lines are solid and drawn in the divider color.
            crosshair = CrosshairOptions().apply {
                vertLine = CrosshairLineOptions().apply {
                    color = AppColors.Divider
                        .toArgb()
                        .toIntColor()
                    style = LineStyle.SOLID
                }
                horzLine = CrosshairLineOptions().apply {
                    color = AppColors.Divider
                        .toArgb()
                        .toIntColor()
                    style = LineStyle.SOLID
                }
            }
            // Vertical grid lines are hidden; only the horizontal lines show, large-dashed.
            grid = GridOptions().apply {
                vertLines = GridLineOptions().apply {
                    color = AppColors.Divider
                        .toArgb()
                        .toIntColor()
                    visible = false
                }
                horzLines = GridLineOptions().apply {
                    color = AppColors.Divider
                        .toArgb()
                        .toIntColor()
                    style = LineStyle.LARGE_DASHED
                }
            }
            // Only pressed mouse movement scrolls the chart; horizontal and vertical touch drags
            // are off.
            handleScroll = HandleScrollOptions().apply {
                mouseWheel = false
                pressedMouseMove = true
                horzTouchDrag = false
                vertTouchDrag = false
            }
            // Mouse wheel zoom, pinch zoom and axisFloatClickReset are all turned off.
            handleScale = HandleScaleOptions().apply {
                mouseWheel = false
                pinch = false
                axisFloatClickReset = false
            }


            // With ON_TOUCH_END, the crosshair's tracking mode ends when the finger is lifted.
            trackingMode = TrackingModeOptions(TrackingModeExitMode.ON_TOUCH_END)
        }
    }

    AndroidView(
        factory = { context ->
            CryptoChartView(context, 0).apply {
                // MATCH_PARENT makes the view fill whatever size the Compose modifier gives the
                // AndroidView.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // This is the only place the options are applied.
                api.applyOptions(chartOptions)
            }
        },
        modifier = modifier,
        update = { chartsView ->
            AppLogger.log("updating crypto chart")

            when (chartData) {
                is ChartLine -> {
                    // Each point's timestamp becomes a UTC time, and its value is narrowed to
                    // Float, which keeps about seven significant digits.
                    val values = chartData.points.map { point ->
                        LineData(
                            time = Time.Utc(point.timestamp),
                            value = point.value.toFloat()
                        )
                    }
                    // These options are used only when a series is first created; an existing
                    // series keeps the options it was created with.
                    val options = LineSeriesOptions().apply {
                        lastValueVisible = false
                        priceLineVisible = false
                        lineWidth = LineWidth.ONE
                        lastPriceAnimation = LastPriceAnimationMode.CONTINUOUS
                        color = lineColor
                    }
                    // Reuse the existing series; only create one when the view has none yet.
                    chartsView.series?.let { series ->
                        series.setData(values)
                        // fitContent runs after each data replacement so the whole new range is
                        // visible, whatever the earlier scroll position.
                        chartsView.api.timeScale.fitContent()
                    } ?: chartsView.api.addLineSeries(options) { series ->
                        chartsView.series = series
                        series.setData(values)
                        chartsView.api.timeScale.fitContent()
                    }
                }

                // An empty state leaves the view's existing series and data as they are.
                ChartEmpty -> Unit
            }
        }
    )

}

/**
 * Any orientation value other than ORIENTATION_PORTRAIT is handled as landscape, both for the icon
 * and for the chart height.
 */
@Composable
fun showDetailsContent(
    modifier: Modifier = Modifier,
    orientation: Int,
    chartDataState: CryptoChartState,
    timeIntervalSelectorState: IntervalSelectorState,
    timeIntervals: List<ChartIntervalPreset>,
    onTimeIntervalSelected: (ChartIntervalPreset) -> Unit,
    onChartRetryClick: () -> Unit,
    onExpandClick: () -> Unit
) {
    MeasuredLayout(modifier) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Only Loaded supplies a price and change; the change text is remembered only while
            // the state stays Loaded.
            val (marketPrice: String?, priceChange) = when (chartDataState) {
                is Loaded -> chartDataState.marketPrice to rememberPriceChangeText(chartDataState.priceChangePercentage)
                Error, Loading -> null to null
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When marketPrice is null, the resource is formatted with an empty string, so the
                // label still shows without a number. One space is always appended, and a second
                // space plus the change follows only when a change exists.
                val priceText = buildAnnotatedString {
                    withStyle(MaterialTheme.typography.body2.toSpanStyle().copy(color = AppColors.Accent)) {
                        append(stringResource(R.string.crypto_details_chart_asset_price, marketPrice ?: ""))
                    }
                    append(' ')
                    if (priceChange != null) {
                        append(' ')
                        appendPriceChange(priceChange)
                    }
                }
                // The change text's inlineContent map is passed so any inline entries it refers to
                // can render; without a change, an empty map is used.
                Text(
                    text = priceText,
                    color = AppColors.Accent,
                    inlineContent = priceChange?.inlineContent ?: emptyMap(),
                    style = MaterialTheme.typography.body2
                )
                // The same onExpandClick fires in both orientations; only the icon differs.
                IconButton(
                    onClick = { onExpandClick() },
                    modifier = Modifier.size(24.dp)
                ) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Icon(painterResource(R.drawable.ic_expand), contentDescription = null)
                    } else {
                        Icon(painterResource(R.drawable.ic_shrink), contentDescription = null)
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // In portrait the chart height follows the screen width, otherwise it takes the remaining space.
            val chartModifier = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The height is 40% of the screen width, for example 360 dp wide gives a 144 dp
                // chart.
                Modifier
                    .height((LocalConfiguration.current.screenWidthDp * 0.4).dp)
                    .fillMaxWidth()
            } else {
                // weight(1f) gives the chart whatever height the Column has left after the header,
                // spacers and selector.
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            }

            when (chartDataState) {
                is Loaded -> {
                    // showChart starts false, and the effect sets it true after the first
                    // composition. The first frame draws an empty Box of the same size, and the
                    // chart view is created on the next frame. The constant key runs the effect
                    // once while this branch stays composed; leaving Loaded and coming back resets
                    // it to false.
                    val showChart = remember { mutableStateOf(false) }
                    LaunchedEffect(true) {
                        showChart.value = true
                    }
                    if (showChart.value) {
                        drawPriceChart(
                            modifier = chartModifier,
                            chartData = chartDataState.chartData
                        )
                    } else {
                        Box(chartModifier)
                    }
                }

                Loading -> {
                    // The loading animation loops forever in the same space the chart will take.
                    LottieAnimation(
                        composition = rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.crypto_chart_loading)
                        ).value,
                        modifier = chartModifier,
                        iterations = LottieConstants.IterateForever
                    )
                }

                Error -> {
                    // The error view receives the retry callback and the same size modifier as the
                    // chart.
                    ChartError(onChartRetryClick, chartModifier)
                }
            }

            Spacer(Modifier.height(16.dp))

            // The fourth argument is false only while the chart is Loading and true for Loaded and
            // Error.
            TimeIntervalSelector(
                Modifier.fillMaxWidth(),
                timeIntervals,
                timeIntervalSelectorState,
                chartDataState !is Loading,
                onTimeIntervalSelected
            )
        }
    }
}
