package app.platform

/** Platform helpers that newer platforms do directly. */
open class BasePlatformSupport {
    /** Attaches [exception] to [cause] when this platform's Throwable has addSuppressed. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
