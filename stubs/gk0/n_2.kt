// Stand-in for Kotlin's ArraysKt facade under its shortened name: the function the app calls, handed on to kotlin.collections.
package gk0

object n_2 {
    /** toList. */
    @JvmStatic
    fun <T> N0(array: Array<out T>): List<T> = array.toList()
}
