/*
 * Foreground style backed by the value field and an alpha. Its color always reads e0_2.i, and its
 * brush is the value field itself.
 */
package app.text.style

import app.compat2.e0_2
import app.compat2.w0_2
import androidx.compose.ui.graphics.Brush

data class BrushStyle(
    val value: w0_2,
    override val alpha: Float
) : TextForegroundStyle {
    override val color: Long
        get() = e0_2.i

    override val brush: Brush?
        get() = this.value
}
