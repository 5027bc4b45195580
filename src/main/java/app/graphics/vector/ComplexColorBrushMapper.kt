/*
 * Turns a ComplexColorCompat into a Compose brush: a shader brush when it has a shader, a solid
 * color when its color int is nonzero, otherwise null, so color 0 gives no brush.
 */
package app.graphics.vector

import androidx.compose.ui.graphics.Brush as z_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush as a0_2
import androidx.compose.ui.graphics.SolidColor as b1_2
import androidx.core.content.res.ComplexColorCompat as c_2

object ComplexColorBrushMapper {
    @JvmStatic
    fun toBrush(complexColor: c_2): z_2? {
        val shader = complexColor.shader
        val color = complexColor.color
        return when {
            shader != null -> a0_2(shader)
            color != 0 -> b1_2(Color(color))
            else -> null
        }
    }
}
