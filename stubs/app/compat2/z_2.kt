// Stand-in for Compose's Brush under its shortened name: the real androidx.compose.ui.graphics.Brush.
package app.compat2

typealias z_2 = androidx.compose.ui.graphics.Brush
