/*
 * Darkens a color by compositing the 30% black scrim over it; e.g. opaque white becomes opaque
 * gray at 0.7 per channel.
 */
package app.statusbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

internal object TransformColorFunction : (Color) -> Color {

    /**
     * Composites [StatusBarControllerFactory.DefaultScrimColor] over [color].
     */
    override fun invoke(color: Color): Color {
        return StatusBarControllerFactory.DefaultScrimColor.compositeOver(color)
    }
}
