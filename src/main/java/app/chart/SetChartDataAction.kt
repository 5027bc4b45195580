/*
 * Runs once the line series exists: stores it on the view, loads the points, then fits the time
 * scale so all data shows.
 */
package app.chart

import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.tradingview.lightweightcharts.api.series.models.LineData

class SetChartDataAction(
    private val chartView: LightweightChartView,
    private val lineData: ArrayList<LineData>
) : (SeriesApi) -> Unit {
    override fun invoke(api: SeriesApi) {
        chartView.seriesApi = api
        api.setData(data = lineData)
        chartView.api.timeScale.fitContent()
    }
}
