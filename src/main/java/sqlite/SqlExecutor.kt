package sqlite

/** Runs one SQL statement. */
fun interface SqlExecutor {
    fun execute(sql: String)
}
