// Stand-in for Compose's LayoutDirection under its shortened name: the real androidx.compose.ui.unit.LayoutDirection.
package l3

typealias l_2 = androidx.compose.ui.unit.LayoutDirection
