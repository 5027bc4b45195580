// Stand-in for Compose's LineBreak under its shortened name: the real androidx.compose.ui.text.style.LineBreak, made from its Int mask.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package i3

import androidx.compose.ui.text.style.LineBreak

fun e_2(mask: Int): LineBreak = LineBreak(mask)
