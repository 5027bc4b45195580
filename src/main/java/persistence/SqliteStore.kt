package persistence

/** The SQLite-backed store; a [Producer] opens the database it works on. */
interface SqliteStore {
    fun interface Producer {
        fun openDatabase(): Any?
    }
}
