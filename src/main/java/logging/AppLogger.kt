package logging

/**
 * The app's log: messages go to [Timber], exceptions are logged with their stack trace.
 */
object AppLogger {
    @JvmStatic
    fun getInstance(): AppLogger = this

    fun init() {}

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun log(message: () -> String) = Timber.d(message())
    fun log(t: Throwable?) = Timber.e(t)
    fun logError(t: Throwable?) = Timber.e(t)
    fun logException(t: Throwable?) = Timber.e(t)
    fun logThrowable(t: Throwable?) = Timber.e(t)
    fun recordException(t: Throwable?) = Timber.e(t)
    fun report(t: Throwable?) = Timber.e(t)

    fun d(message: String) = Timber.d(message)
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun verbose(message: String) = Timber.v(message)
    fun wtf(message: String) = Timber.wtf(message)

    /** SDK-style calls: a level, the message built only when logged, and the SDK's extra flag. */
    fun log(level: Int, message: () -> String, extra: Int) = Timber.d(message())
    fun logException(level: Int, t: Throwable, message: () -> String) = Timber.e(t, message())

    fun instance(): AppLogger = this

    /** MoEngage-style: a level, the throwable if any, and the message built only when logged. */
    fun print(level: Int, t: Throwable?, message: () -> String) = if (t != null) Timber.e(t, message()) else Timber.d(message())
    fun handler(level: Int, t: Throwable? = null, message: () -> String) = print(level, t, message)
    fun log(logger: Any?, level: Int, message: () -> String, extra: Int) = Timber.d(message())
}
