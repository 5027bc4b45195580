// Stand-in for Compose's RowScope under its shortened name: the real androidx.compose.foundation.layout.RowScope.
package w0

typealias r1_2 = androidx.compose.foundation.layout.RowScope
