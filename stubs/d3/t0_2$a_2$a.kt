// Stand-in for Compose's VisualTransformation.None holder under its shortened name: b is the real VisualTransformation.None.
package d3

import androidx.compose.ui.text.input.VisualTransformation

object `t0_2$a_2$a` {
    @JvmField val b = VisualTransformation.None
}
