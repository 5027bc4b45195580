// Stand-in for Compose's FontWeight under its shortened name: the real androidx.compose.ui.text.font.FontWeight, its weight and the constants callers use by their shortened names.
package c3

import androidx.compose.ui.text.font.FontWeight

typealias a0_2 = FontWeight

val FontWeight.a: Int get() = weight

val FontWeight.Companion.c: FontWeight get() = W200

val FontWeight.Companion.d_3: FontWeight get() = W300

val FontWeight.Companion.n: FontWeight get() = Normal
