package app.chart

import android.content.Context
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.tradingview.lightweightcharts.view.ChartsView

/**
 * The price chart's view. It keeps the line series once the chart has created it, so later data
 * goes into the same series.
 */
class CryptoChartView(context: Context, defStyleAttr: Int) : ChartsView(context, null, defStyleAttr) {
    var series: SeriesApi? = null
}
