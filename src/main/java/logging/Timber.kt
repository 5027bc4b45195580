/*
 * Each call passes its message and format arguments unchanged to Logger.forest, so callers keep
 * Timber's call names.
 */
package logging

/**
 * The app's log calls in Timber's form; each goes to the trees planted in [Logger].
 */
class Timber {
    companion object Forest {
        fun v(message: String?, vararg args: Any?) = Logger.forest.verbose(message, *args)
        fun d(message: String?, vararg args: Any?) = Logger.forest.debug(message, *args)
        fun d(t: Throwable?) = Logger.forest.logWithThrowable(t, null)
        fun i(message: String?, vararg args: Any?) = Logger.forest.info(message, *args)
        fun w(message: String?, vararg args: Any?) = Logger.forest.warn(message, *args)
        /**
         * A message-only error still goes to logWithThrowable, with a null throwable.
         */
        fun e(message: String?, vararg args: Any?) = Logger.forest.logWithThrowable(null, message, *args)
        fun e(t: Throwable?) = Logger.forest.logThrowable(t)
        fun e(t: Throwable?, message: String?, vararg args: Any?) = Logger.forest.logWithThrowable(t, message, *args)
        fun wtf(message: String?, vararg args: Any?) = Logger.forest.wtf(message, *args)
    }
}
