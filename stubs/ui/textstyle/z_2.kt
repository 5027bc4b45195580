// Stand-in for Compose's TextStyle under its shortened name: the real androidx.compose.ui.text.TextStyle.
package ui.textstyle

typealias z_2 = androidx.compose.ui.text.TextStyle
