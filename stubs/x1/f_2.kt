// Stand-in for Compose's Modifier under its shortened name: the real androidx.compose.ui.Modifier.
package x1

import androidx.compose.ui.Modifier

typealias f_2 = Modifier

/** then: this modifier followed by other. */
fun Modifier.V(other: Modifier): Modifier = then(other)
