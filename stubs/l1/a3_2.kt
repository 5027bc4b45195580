// Stand-in for Compose's State under its shortened name: the real androidx.compose.runtime.State.
package l1

typealias a3_2<T> = androidx.compose.runtime.State<T>
