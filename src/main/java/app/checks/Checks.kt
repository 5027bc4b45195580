package app.checks

object Checks {
    /** Throws IllegalStateException with [message] when [expression] is false. */
    @JvmStatic
    fun checkState(message: Any?, expression: Boolean) {
        if (!expression) throw IllegalStateException(message?.toString())
    }
}
