/*
 * Wraps a measuring lambda as a MeasurePolicy. Measure copies layout direction, density and font
 * scale from the Compose MeasureScope into the node's own scope, runs the block there and records
 * the node's placementDepth afterwards. The returned result delegates to the block's result, but
 * its placeChildren puts that depth back before placing and finally hands the current depth to
 * finishPlacement. So placementDepth is state shared between the two passes, and measure must run
 * first.
 */
package app.layout

import ui.node.TreeNode.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class BlockMeasurePolicy(
    val layoutNode: LayoutNode,
    val measureBlock: LayoutScope.(Constraints) -> MeasureResult,
    name: String
) : MeasurePolicy(name) {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        layoutNode.nodeMeasureScope.apply {
            layoutDirection = this@measure.layoutDirection
            density = this@measure.density
            fontScale = this@measure.fontScale
        }
        // Reset so the depth read after the block reflects only what this block set.
        layoutNode.placementDepth = 0
        val measureResult = measureBlock
            .invoke(layoutNode.nodeMeasureScope, constraints)
        val depth = layoutNode.placementDepth
        return BlockMeasureResult(measureResult, layoutNode, depth)
    }

    class BlockMeasureResult(
        private val result: MeasureResult,
        private val layoutNode: LayoutNode,
        private val depth: Int
    ) : MeasureResult by result {
        override fun placeChildren() {
            // Restore the depth reached while measuring before the children are placed.
            layoutNode.placementDepth = depth
            result.placeChildren()
            // Passes the depth as it stands after placement, which child placement may have
            // changed.
            layoutNode.finishPlacement(layoutNode.placementDepth)
        }
    }
}
