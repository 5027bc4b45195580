// Stand-in for Compose's PathBuilder under its shortened name: hands each shortened member on to a real androidx.compose.ui.graphics.vector.PathBuilder.
package g2

import androidx.compose.ui.graphics.vector.PathBuilder

class d {
    private val builder = PathBuilder()

    /** The nodes built so far. */
    val a: List<f_2> get() = builder.nodes.map { f_2(it) }

    fun b() { builder.close() }
    fun c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun f(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun g(x: Float, y: Float) { builder.lineTo(x, y) }
    fun h(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun i(x: Float, y: Float) { builder.moveTo(x, y) }
    fun j(x1: Float, y1: Float, x2: Float, y2: Float) { builder.reflectiveCurveTo(x1, y1, x2, y2) }
    fun m(dy: Float) { builder.verticalLineToRelative(dy) }
}
