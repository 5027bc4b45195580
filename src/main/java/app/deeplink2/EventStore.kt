package app.deeplink2

import android.database.Cursor

/**
 * The SQLite store of queued events (table events) whose rows the shared callback classes read
 * through cursors.
 */
interface EventStore {
    fun interface EventStoreListener {
        fun apply(input: Any?): Any?
    }

    fun interface Function<T, R> {
        fun apply(input: T): R
    }

    companion object {
        /** Hands the cursor to the listener and closes it afterwards. */
        @JvmStatic
        fun useCursor(cursor: Cursor, listener: EventStoreListener): Any? = cursor.use { listener.apply(it) }
    }
}
