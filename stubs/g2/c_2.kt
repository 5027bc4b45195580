// Stand-in for Compose's ImageVector under its shortened name: wraps a real androidx.compose.ui.graphics.vector.ImageVector; a_2 is its Builder.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package g2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class c_2(@JvmField val vector: ImageVector) {

    /** ImageVector.Builder; bits 5 to 7 of default leave tint colour, tint blend mode and autoMirror out. */
    class a_2(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int
    ) {
        private val builder = ImageVector.Builder(
            name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
            if (default and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
            if (default and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
            if (default and 128 != 0) false else autoMirror
        )

        /** build(). */
        fun d(): c_2 = c_2(builder.build())

        companion object {
            /** addPath(nodes, fill = fill) with the other path settings left at their defaults. */
            @JvmStatic
            fun c(builder: a_2, nodes: List<f_2>, fill: Brush) {
                builder.builder.addPath(nodes.map { it.node }, fill = fill)
            }
        }
    }
}
