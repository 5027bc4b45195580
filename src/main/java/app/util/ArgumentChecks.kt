package app.util

/** Argument check of the camera output configurations. */
object ArgumentChecks {
    @JvmStatic
    fun requireTrue(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
