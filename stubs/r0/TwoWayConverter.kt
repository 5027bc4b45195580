// Stand-in for Compose animation-core's TwoWayConverter, as r0's code names it without an import: the real androidx.compose.animation.core.TwoWayConverter.
package r0

typealias TwoWayConverter<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>
