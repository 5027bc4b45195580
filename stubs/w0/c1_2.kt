// Stand-in for Compose's LayoutWeightElement under its shortened name: the real weight modifier element of rows and columns.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package w0

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

fun c1_2(weight: Float, fill: Boolean): Modifier = LayoutWeightElement(weight, fill)
