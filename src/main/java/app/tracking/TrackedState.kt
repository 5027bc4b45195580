/*
 * Holds a mutable event name, an insertion-ordered map of named values that builder blocks fill
 * in, and a creation time that is read lazily.
 */
package app.tracking

import analytics4.Fluent
import java.time.LocalDateTime

class TrackedState(
    var name: String,
    lazyCreatedAt: Lazy<LocalDateTime>? = null) : Fluent<Any, TrackedState> {
    /**
     * The clock is read when createdAt is first read, then fixed.
     */
    private val createdAtLazy: Lazy<LocalDateTime> = lazyCreatedAt ?: lazy(NowSupplier)

    val createdAt: LocalDateTime get() = createdAtLazy.value
    val values = linkedMapOf<String, Any?>()

    fun newEntry(
        entryName: String,
        value: Any?
    ): Pair<String, Any?> = Pair(entryName, value)

    fun putEntry(entry: Pair<String, Any?>) {
        // A repeated entry name replaces the earlier value but keeps that entry's original
        // position in the map.
        values.put(entry.first, entry.second)
    }
}
