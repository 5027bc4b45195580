package app.chart

/**
 * ChartEmpty carries no data. Line holds the points to draw.
 */
sealed interface ChartState {
    object ChartEmpty : ChartState
    data class Line(
        val points: List<ChartPoint>,
    ) : ChartState
}
