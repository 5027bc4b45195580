package app.callbacks5

/** Logs a camera failure under the caller's tag (its message is not kept). */
object TagLogger {
    @JvmStatic
    fun log(tag: String) = CameraLogger.warn(tag)
}
