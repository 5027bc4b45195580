// Stand-in for Compose Material's Typography under its shortened name: the real androidx.compose.material.Typography; its styles by their shortened field names.
package f1

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

typealias j7_2 = Typography

val Typography.i: TextStyle get() = body1
val Typography.j: TextStyle get() = body2
val Typography.l: TextStyle get() = caption
