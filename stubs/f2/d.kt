// Stand-in for Compose's Painter under its shortened name: the real androidx.compose.ui.graphics.painter.Painter.
package f2

typealias d = androidx.compose.ui.graphics.painter.Painter
