// Stand-in for Compose's Fill under its shortened name: a is the holder of the real androidx.compose.ui.graphics.drawscope.Fill.
package e2

import androidx.compose.ui.graphics.drawscope.Fill

object h_2 : f_2(Fill) {
    @JvmField val a: f_2 = this
}
