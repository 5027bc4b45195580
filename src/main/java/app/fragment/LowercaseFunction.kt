/*
 * Lowercases a string with Kotlin's locale-invariant lowercase, for use in map calls.
 */
package app.fragment

object LowercaseFunction : (String) -> String {
    override fun invoke(p1: String): String =
        p1.lowercase()
}
