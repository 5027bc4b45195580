package app.assetdetails

import app.chart.CryptoChartState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The chart states with a loading element when the first one takes longer than loadingDelayMillis (see WithLoadingElementCollector). */
fun Flow<CryptoChartState>.withLoadingDelay(loadingDelayMillis: Long, minDurationMillis: Long): Flow<CryptoChartState> =
    flow { WithLoadingElementCollector(this@withLoadingDelay, loadingDelayMillis, minDurationMillis)(this) }
