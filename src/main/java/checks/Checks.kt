package checks

/** Throws IllegalArgumentException with the message unless the check holds. */
fun ensure(message: String, check: () -> Boolean) {
    if (!check()) throw IllegalArgumentException(message)
}

/** Throws IllegalStateException with the message unless the condition holds. */
fun assertCondition(message: String, condition: () -> Boolean) {
    if (!condition()) throw IllegalStateException(message)
}

/** Argument and null checks. */
object Comparisons {
    @JvmStatic
    fun require(message: String, check: () -> Boolean) = ensure(message, check)

    /** A provided value must not be null. */
    @JvmStatic
    fun <T> verify(value: T?): T = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = kotlin.checkNotNull(value)
}

object Checks {
    /** A provided value must not be null. */
    @JvmStatic
    fun <T> requireProvided(value: T?): T = Comparisons.verify(value)
}

object ViewFinder {
    @JvmStatic
    fun checkState(state: Boolean) = check(state)
}
