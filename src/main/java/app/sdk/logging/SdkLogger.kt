package app.sdk.logging

import applog.AppLogger

/** The SDK's log calls with their default-argument masks; the message is built only when written. */
object SdkLogger {
    @JvmStatic
    fun print(level: Int, message: () -> String, mask: Int) = AppLogger.Printer.log(level, null, message)

    @JvmStatic
    fun log(logger: Any?, level: Int, message: () -> String, mask: Int) = AppLogger.Printer.log(level, null, message)

    @JvmStatic
    fun printError(level: Int, t: Throwable, message: () -> String) = AppLogger.Printer.log(level, t, message)
}
