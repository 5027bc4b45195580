package mcbplogger

import applog.AppLog
import com.sylatix.mchipengine.MChipLogger
import com.sylatix.mpsdk.componentinterface.McbpLogger

/** The payment SDK's and M/Chip engine's log sink: hands each message on to the app's log. */
class CustomMcbpLogger : McbpLogger, MChipLogger {
    override fun d(message: String?, vararg args: Any?) = AppLog.tree.debug(message, *args)

    override fun i(message: String?, vararg args: Any?) = AppLog.tree.info(message, *args)

    override fun w(message: String?, vararg args: Any?) = AppLog.tree.warn(message, *args)

    override fun e(message: String?, vararg args: Any?) = AppLog.tree.logWithThrowable(null, message, *args)

    override fun e(throwable: Throwable?, message: String?, vararg args: Any?) =
        AppLog.tree.logWithThrowable(throwable, message, *args)

    override fun v(message: String?, vararg args: Any?) = AppLog.tree.verbose(message, *args)
}
