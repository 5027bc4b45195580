package app.chart

/**
 * ChartEmpty carries no data. ChartLine holds the points to draw.
 */
sealed interface ChartState {
    object ChartEmpty : ChartState
    data class ChartLine(
        val points: List<ChartPoint>,
    ) : ChartState
}
