package applog

import logging.Logger

/** The payment module's log: its calls go to the process-wide logger's trees. */
object AppLog {
    @JvmField
    val tree: Logger.Tree = Logger.forest

    fun error(t: Throwable?) = tree.logThrowable(t)
}
