// Stand-in for Compose's PathFillType under its shortened name: a is the real PathFillType.NonZero.
package g2

import androidx.compose.ui.graphics.PathFillType

object n_2 {
    val a: PathFillType = PathFillType.NonZero
}
