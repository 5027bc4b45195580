/*
 * Common contract for text foreground styles, with Unspecified as the empty case: NaN alpha,
 * e0_2.i color and no brush. merge combines two styles and gives the argument precedence.
 */
package app.text.style

import app.compat2.e0_2
import androidx.compose.ui.graphics.Brush

interface TextForegroundStyle {
    object Unspecified : TextForegroundStyle {
        override val alpha: Float
            get() = Float.NaN

        override val color: Long
            get() = e0_2.i

        override val brush: Brush?
            get() = null
    }

    val alpha: Float

    val color: Long

    val brush: Brush?
    fun fallbackTo(other: () -> TextForegroundStyle): TextForegroundStyle = if (this != Unspecified) this else other()
    /**
     * When both are BrushStyle, other's brush wins and a NaN alpha on other keeps this alpha; for
     * example, alphas 0.5 and NaN give 0.5. A non-brush other never replaces a BrushStyle.
     * Otherwise other is used unless it is Unspecified.
     */
    fun merge(other: TextForegroundStyle): TextForegroundStyle {
        return when {
            other is BrushStyle && this is BrushStyle -> {
                BrushStyle(other.value, if (other.alpha.isNaN()) this.alpha else other.alpha)
            }

            other is BrushStyle && this !is BrushStyle -> {
                other
            }

            other !is BrushStyle && this is BrushStyle -> {
                this
            }

            else -> other.fallbackTo { this }
        }
    }
}
