// Stand-in for Compose's DrawStyle under its shortened name: a holder of the real androidx.compose.ui.graphics.drawscope.DrawStyle
// (the library's is sealed, so DrawStyleSpan's when on h_2.a and i_2 would have to name every style); h_2 holds Fill, i_2 a Stroke.
package e2

import androidx.compose.ui.graphics.drawscope.DrawStyle

abstract class f_2(val drawStyle: DrawStyle)
