// Stand-in for the default-colour lambda of Compose's style resolution under its shortened name: a gives the real foreground style of Color.Black, the colour an unset one resolves to.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package x2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextForegroundStyle

internal object t_2 {
    @JvmField val a: () -> TextForegroundStyle = { TextForegroundStyle.from(Color.Black) }
}
