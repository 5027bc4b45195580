package logger

/** The SDK-style log: a level, the message built only when logged, and the SDK's extra flag. */
class Logger {
    companion object {
        fun logMessage(level: Int, message: () -> String, extra: Int) = AppLogger.log(level, message, extra)

        fun logThrowable(level: Int, t: Throwable, message: () -> String) = AppLogger.logException(level, t, message)
    }
}
