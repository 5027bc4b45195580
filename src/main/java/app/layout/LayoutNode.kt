package app.layout

/**
 * The node a [BlockMeasurePolicy] measures for: it keeps one measure scope that each pass refreshes,
 * and the placement depth that the measure block reached.
 */
class LayoutNode {
    val nodeMeasureScope = LayoutScope()

    /** How deep the last measure block went; BlockMeasurePolicy resets and restores it. */
    var placementDepth = 0

    /** Depth handed over by the last finished placement. */
    var placedDepth = 0
        private set

    /** Called after the children are placed, with the depth the measure pass reached. */
    fun finishPlacement(depth: Int) {
        placedDepth = depth
    }
}
