// Stand-in for Compose's Density under its shortened name: the real androidx.compose.ui.unit.Density.
package l3

typealias c_2 = androidx.compose.ui.unit.Density
