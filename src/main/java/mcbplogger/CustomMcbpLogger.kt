package mcbplogger

import com.sylatix.mchipengine.MChipLogger
import com.sylatix.mpsdk.componentinterface.McbpLogger
import logging.Timber

/** The payment SDK's and its payment engine's log, written through the app's logger. */
class CustomMcbpLogger : McbpLogger, MChipLogger {
    override fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    override fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    override fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)

    override fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    override fun e(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    override fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)
}
