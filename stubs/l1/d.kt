// Stand-in for Compose's Applier under its shortened name: the real androidx.compose.runtime.Applier.
package l1

typealias d<N> = androidx.compose.runtime.Applier<N>
