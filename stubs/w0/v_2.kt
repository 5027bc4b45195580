// Stand-in for Compose's ColumnScope under its shortened name: the real androidx.compose.foundation.layout.ColumnScope.
package w0

typealias v_2 = androidx.compose.foundation.layout.ColumnScope
