// Stand-in for Compose's PathNode under its shortened name: wraps a real androidx.compose.ui.graphics.vector.PathNode; the nested names make the nodes the callers use.
package g2

import androidx.compose.ui.graphics.vector.PathNode

open class f_2(@JvmField val node: PathNode) {
    /** MoveTo(x, y). */
    class f_3(x: Float, y: Float) : f_2(PathNode.MoveTo(x, y))

    /** RelativeLineTo(dx, dy). */
    class m_2(dx: Float, dy: Float) : f_2(PathNode.RelativeLineTo(dx, dy))

    object b_2 {
        /** Close. */
        @JvmField val c = f_2(PathNode.Close)
    }
}
