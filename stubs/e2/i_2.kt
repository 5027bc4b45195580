// Stand-in for Compose's Stroke under its shortened name: a holder of the real androidx.compose.ui.graphics.drawscope.Stroke;
// a its width, b its miter, c its cap and d its join as their Int values.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package e2

import androidx.compose.ui.graphics.drawscope.Stroke

class i_2(val stroke: Stroke) : f_2(stroke) {
    val a: Float get() = stroke.width
    val b: Float get() = stroke.miter
    val c: Int get() = stroke.cap.value
    val d: Int get() = stroke.join.value
}
