package app.core.util

/** State checks of the copied player and queue code. */
object Preconditions {
    @JvmStatic
    fun check(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun checkState(expression: Boolean) = check(expression)
}
