// Stand-in for Compose's Animatable under its shortened name: the real androidx.compose.animation.core.Animatable.
package r0

typealias b_2<T, V> = androidx.compose.animation.core.Animatable<T, V>
