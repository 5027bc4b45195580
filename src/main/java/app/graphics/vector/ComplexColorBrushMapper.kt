package app.graphics.vector

import app.screen.d
import app.compat2.a0_2
import app.compat2.b1_2
import app.compat2.z_2
import color.c_2

object ComplexColorBrushMapper {
    @JvmStatic
    fun toBrush(complexColor: c_2): z_2? {
        val shader = complexColor.a
        val color = complexColor.c
        // A shader takes precedence over a plain color. A zero color with no shader gives no
        // brush.
        return when {
            shader != null -> a0_2(shader)
            color != 0 -> b1_2(d.k(color))
            else -> null
        }
    }
}
