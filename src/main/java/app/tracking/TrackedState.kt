package app.tracking

import analytics4.Fluent
import java.time.LocalDateTime

class TrackedState(
    var name: String,
    lazyCreatedAt: Lazy<LocalDateTime>? = null) : Fluent<Any, TrackedState> {
    /**
     * The clock is read when getCreatedAt is first called, then fixed.
     */
    private val createdAtLazy: Lazy<LocalDateTime> = lazyCreatedAt ?: lazy(NowSupplier)

    fun getCreatedAt(): LocalDateTime = createdAtLazy.value
    /**
     * Insertion-ordered; putEntry with an existing key replaces the value but keeps its position.
     */
    val values = linkedMapOf<String, Any?>()

    fun TrackedState.newEntry(
        entryName: String,
        value: Any?
    ): Pair<String, Any?> = Pair(entryName, value)

    fun putEntry(entry: Pair<String, Any?>) {
        values.put(entry.first, entry.second)
    }
}
