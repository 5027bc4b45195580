// Stand-in for Compose's TextDirection under its shortened name: the real androidx.compose.ui.text.style.TextDirection, made from its Int value.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package i3

import androidx.compose.ui.text.style.TextDirection

fun j_2(value: Int): TextDirection = TextDirection(value)
