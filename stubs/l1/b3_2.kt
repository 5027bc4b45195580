// Stand-in for Compose's ProvidableCompositionLocal under its shortened name: the real androidx.compose.runtime.ProvidableCompositionLocal.
package l1

typealias b3_2<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>
