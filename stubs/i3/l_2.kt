// Stand-in for Compose's TextGeometricTransform under its shortened name: c is the real transform that changes nothing.
package i3

import androidx.compose.ui.text.style.TextGeometricTransform

object l_2 {
    @JvmField val c = TextGeometricTransform(1f, 0f)
}
