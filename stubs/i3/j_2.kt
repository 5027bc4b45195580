// Stand-in for Compose's TextDirection under its shortened name: the real androidx.compose.ui.text.style.TextDirection, picked by its Int value.
package i3

import androidx.compose.ui.text.style.TextDirection

fun j_2(value: Int): TextDirection = when (value) {
    1 -> TextDirection.Ltr
    2 -> TextDirection.Rtl
    3 -> TextDirection.Content
    4 -> TextDirection.ContentOrLtr
    5 -> TextDirection.ContentOrRtl
    else -> TextDirection.Unspecified
}
