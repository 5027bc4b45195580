// Stand-in for Compose's FontSynthesis under its shortened name: the real androidx.compose.ui.text.font.FontSynthesis, made from its Int value.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package c3

import androidx.compose.ui.text.font.FontSynthesis

fun w_2(value: Int): FontSynthesis = FontSynthesis(value)
