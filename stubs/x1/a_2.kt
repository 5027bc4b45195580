// Stand-in for Compose's Alignment under its shortened name: a_3 holds the real Alignment.Companion values the callers use.
package x1

import androidx.compose.ui.Alignment

object a_2 {
    object a_3 {
        @JvmField val a: Alignment = Alignment.TopStart
        @JvmField val e: Alignment = Alignment.Center
        @JvmField val i: Alignment.Vertical = Alignment.Top
        @JvmField val l: Alignment.Horizontal = Alignment.Start
        @JvmField val m: Alignment.Horizontal = Alignment.CenterHorizontally
    }
}
