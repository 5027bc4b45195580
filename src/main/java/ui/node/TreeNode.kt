/*
 * TreeNode has no state or members of its own and only holds a nested measure policy base. That
 * base leaves measuring to subclasses and makes every intrinsic width or height query fail.
 */
package ui.node

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope

class TreeNode {
    /**
     * A measure policy whose intrinsic measurements are not defined: asking for one fails with
     * [error].
     */
    abstract class MeasurePolicy(private val error: String) : androidx.compose.ui.layout.MeasurePolicy {
        /**
         * Here `error(error)` calls Kotlin's error function, because the String property cannot be
         * invoked. It throws IllegalStateException with the stored message, so a parent asking for
         * intrinsic sizes fails.
         */
        override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
            error(error)

        override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
            error(error)

        override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
            error(error)

        override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
            error(error)
    }
}
