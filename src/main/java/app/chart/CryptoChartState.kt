/*
 * Sealed chart state: loading, error, or loaded with price text, change percentage and chart data,
 * so a when over it can cover every case.
 */
package app.chart

sealed interface CryptoChartState
{
    object Loading : CryptoChartState

    object Error : CryptoChartState

    data class Loaded(
        val marketPrice: String,
        val priceChangePercentage: String,
        val chartData: ChartState
    ) : CryptoChartState
}
