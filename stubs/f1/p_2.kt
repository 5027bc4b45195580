// Stand-in for Compose Material's Colors under its shortened name: the real androidx.compose.material.Colors; its getter a (background) gives the lowered Color value.
package f1

import androidx.compose.material.Colors

typealias p_2 = Colors

fun Colors.a(): Long = background.value.toLong()
