// Stand-in for Compose's TextAlign under its shortened name: the real androidx.compose.ui.text.style.TextAlign, made from its Int value.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package i3

import androidx.compose.ui.text.style.TextAlign

fun h_2(value: Int): TextAlign = TextAlign(value)
