package tracking

import logging.AppLogger

/** Reports an error that is handled and not rethrown. */
object ErrorTracker {
    @JvmStatic
    fun track(error: Throwable) = AppLogger.recordException(error)
}
