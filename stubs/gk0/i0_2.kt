// Stand-in for Kotlin's MapsKt facade under its shortened name: the function the app calls, handed on to kotlin.collections.
package gk0

object i0_2 {
    /** toMap. */
    @JvmStatic
    fun <K, V> W1(map: Map<out K, V>): Map<K, V> = map.toMap()
}
