// Stand-in for Compose's Hyphens under its shortened name: the real androidx.compose.ui.text.style.Hyphens, made from its Int value.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package i3

import androidx.compose.ui.text.style.Hyphens

fun d(value: Int): Hyphens = Hyphens(value)
