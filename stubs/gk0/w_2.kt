// Stand-in for Kotlin's CollectionsKt facade under its shortened name: the functions the app calls, handed on to kotlin.collections.
package gk0

object w_2 {
    /** filterNotNull. */
    @JvmStatic
    fun <T : Any> h0(list: Iterable<T?>): List<T> = list.filterNotNull()

    /** first. */
    @JvmStatic
    fun <T> j0(list: List<T>): T = list.first()

    /** firstOrNull. */
    @JvmStatic
    fun <T> l0(list: List<T>): T? = list.firstOrNull()

    /** plus: the element first, then the list. */
    @JvmStatic
    fun <T> z0(element: T, elements: Iterable<T>): List<T> = listOf(element) + elements

    /** reversed. */
    @JvmStatic
    fun <T> B0(list: Iterable<T>): List<T> = list.reversed()

    /** sorted. */
    @JvmStatic
    fun <T : Comparable<T>> G0(list: Iterable<T>): List<T> = list.sorted()
}
