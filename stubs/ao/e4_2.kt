// Stand-in for Kotlin's CollectionsKt facade under its shortened name: q is lastIndex.
package ao

object e4_2 {
    fun q(list: List<*>): Int = list.lastIndex
}
