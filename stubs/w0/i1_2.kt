// Stand-in for Compose's PaddingValues under its shortened name: the real androidx.compose.foundation.layout.PaddingValues.
package w0

typealias i1_2 = androidx.compose.foundation.layout.PaddingValues
