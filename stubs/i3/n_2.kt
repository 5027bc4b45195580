// Stand-in for Compose's TextMotion under its shortened name: c is the real TextMotion.Static.
package i3

import androidx.compose.ui.text.style.TextMotion

object n_2 {
    @JvmField val c: TextMotion = TextMotion.Static
}
