// Stand-in for Compose's Hyphens under its shortened name: the real androidx.compose.ui.text.style.Hyphens, picked by its Int value.
package i3

import androidx.compose.ui.text.style.Hyphens

fun d(value: Int): Hyphens = when (value) {
    1 -> Hyphens.None
    2 -> Hyphens.Auto
    else -> Hyphens.Unspecified
}
