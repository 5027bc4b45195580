// Stand-in for Compose's Shadow under its shortened name: d_3 is the real Shadow.None.
package app.compat2

import androidx.compose.ui.graphics.Shadow

object x0_2 {
    @JvmField val d_3: Shadow = Shadow.None
}
