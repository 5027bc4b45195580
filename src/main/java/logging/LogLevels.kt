package logging

/**
 * Log levels by the names the remote configuration uses, from no logging (0) to verbose (5).
 */
object LogLevels {
    val byName: Map<String, Int> = mapOf(
        "no_log" to 0,
        "error" to 1,
        "warn" to 2,
        "info" to 3,
        "debug" to 4,
        "verbose" to 5,
    )
}
