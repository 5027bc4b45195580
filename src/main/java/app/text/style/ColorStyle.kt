/*
 * Foreground style for a single Long color. Construction rejects e0_2.i, which is the color that
 * TextForegroundStyle.Unspecified reports.
 */
package app.text.style

import app.compat2.e0_2
import androidx.compose.ui.graphics.Brush

data class ColorStyle(val value: Long) : TextForegroundStyle {
    init {
        require(value != e0_2.i) {
            "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
        }
    }

    /**
     * The alpha is derived from the color value through e0_2.d each time it is read.
     */
    override val alpha: Float
        get() = e0_2.d(value)

    override val color: Long
        get() = value

    /**
     * It never has a brush, so merge treats it as a non-brush style.
     */
    override val brush: Brush?
        get() = null

    override fun toString(): String {
        return "ColorStyle(value=${e0_2.i(value)})"
    }
}
