// Stand-in for Compose's SolidColor under its shortened name: the real androidx.compose.ui.graphics.SolidColor.
package c2

typealias b1_2 = androidx.compose.ui.graphics.SolidColor
