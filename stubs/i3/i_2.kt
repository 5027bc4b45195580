// Stand-in for Compose's TextDecoration under its shortened name: the real TextDecoration values the callers use.
package i3

import androidx.compose.ui.text.style.TextDecoration

object i_2 {
    @JvmField val b: TextDecoration = TextDecoration.None
    @JvmField val c: TextDecoration = TextDecoration.Underline
}
