// Stand-in for Compose's Arrangement under its shortened name: the real androidx.compose.foundation.layout.Arrangement values the callers use.
package w0

import androidx.compose.foundation.layout.Arrangement

object f_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
