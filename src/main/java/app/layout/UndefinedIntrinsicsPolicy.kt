/*
 * Measures children as a stack. Every child gets the parent's constraints and is placed at the
 * top-left corner. The layout takes the largest child width and largest child height, clamped to
 * the constraints.
 */
package app.layout

import ui.node.TreeNode.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

object UndefinedIntrinsicsPolicy : MeasurePolicy("Undefined intrinsics block and it is required") {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints) = when {
        // With no children the size is the minimum constraints, for example minWidth 0 gives width
        // 0.
        measurables.isEmpty() -> layout(
            constraints.minWidth,
            constraints.minHeight
        ) {}
        measurables.size == 1 -> {
            val placeable = measurables[0].measure(constraints)

            layout(
                constraints.constrainWidth(placeable.width),
                constraints.constrainHeight(placeable.height)
            ) {
                placeable.place(0, 0)
            }
        }
        else -> {
            // Each child is measured with the same constraints, so no child's size limits
            // another's.
            val placeables: List<Placeable> = List(measurables.size) {
                measurables[it].measure(constraints)
            }

            var width = 0
            var height = 0

            // Width and height are maxima taken separately: children of 40x10 and 20x30 give 40x30
            // before clamping.
            placeables.forEach {
                width = maxOf(it.width, width)
                height = maxOf(it.height, height)
            }

            layout(
                constraints.constrainWidth(width),
                constraints.constrainHeight(height)
            ) {
                placeables.forEach {
                    it.place(0, 0)
                }
            }
        }
    }
}
