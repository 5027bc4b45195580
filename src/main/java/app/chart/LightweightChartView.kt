/*
 * Chart view that also stores its series handle, which SetChartDataAction assigns; reading it
 * earlier throws.
 */
package app.chart

import android.content.Context
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.tradingview.lightweightcharts.view.ChartsView

class LightweightChartView(context: Context) : ChartsView(context) {
    lateinit var seriesApi: SeriesApi
}
