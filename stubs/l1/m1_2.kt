// Stand-in for Compose's MutableState under its shortened name: the real androidx.compose.runtime.MutableState.
package l1

typealias m1_2<T> = androidx.compose.runtime.MutableState<T>
