// Stand-in for Compose's FontFamily under its shortened name: a is the real FontFamily.Default.
package c3

import androidx.compose.ui.text.font.FontFamily

object l_2 {
    @JvmField val a: FontFamily = FontFamily.Default
}
