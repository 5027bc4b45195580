// Stand-in for Compose's TextAlign under its shortened name: the real androidx.compose.ui.text.style.TextAlign, picked by its Int value.
package i3

import androidx.compose.ui.text.style.TextAlign

/** TextAlign.values() holds Left (1) to End (6) in value order. */
fun h_2(value: Int): TextAlign = TextAlign.values().getOrNull(value - 1) ?: TextAlign.Unspecified
