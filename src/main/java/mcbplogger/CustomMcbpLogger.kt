package mcbplogger

import com.sylatix.mchipengine.MChipLogger
import com.sylatix.mpsdk.componentinterface.McbpLogger
import logging.Timber

/** The payment SDK's and its payment engine's log, written through the app's logger. */
class CustomMcbpLogger : McbpLogger, MChipLogger {
    /** Every message written, kept until a screen forwards and clears them. */
    val logs: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    private fun keep(message: String?) {
        if (message != null) logs.add(message)
    }

    override fun d(message: String?, vararg args: Any?) = keep(message).also { Timber.d(message, *args) }

    override fun i(message: String?, vararg args: Any?) = keep(message).also { Timber.i(message, *args) }

    override fun w(message: String?, vararg args: Any?) = keep(message).also { Timber.w(message, *args) }

    override fun e(message: String?, vararg args: Any?) = keep(message).also { Timber.e(message, *args) }

    override fun e(throwable: Throwable?, message: String?, vararg args: Any?) = keep(message).also { Timber.e(throwable, message, *args) }

    override fun v(message: String?, vararg args: Any?) = keep(message).also { Timber.v(message, *args) }
}
