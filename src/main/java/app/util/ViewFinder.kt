package app.util

/** Argument check of the camera output configurations. */
object ViewFinder {
    @JvmStatic
    fun requireTrue(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
