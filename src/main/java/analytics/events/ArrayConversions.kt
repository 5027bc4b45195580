package analytics.events

/** Arrays handed on as the collections their callers take. */
object ArrayConversions {
    /** The items in their order, without repeats (a permission request takes them as a set). */
    @JvmStatic
    fun <T> toList(items: Array<out T>): Set<T> = linkedSetOf(*items)
}
