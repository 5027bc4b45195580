// Stand-in for Compose's Color under its shortened name: the real androidx.compose.ui.graphics.Color, made from and read as its packed Long.
package c2

import androidx.compose.ui.graphics.Color

typealias e0_2 = Color

/** The Color whose packed value is value. */
fun e0_2(value: Long): Color = Color(value.toULong())

/** The packed value. */
val Color.a: Long get() = value.toLong()

/** Color.Transparent, packed. */
val Color.Companion.d_3: Long get() = Transparent.value.toLong()
