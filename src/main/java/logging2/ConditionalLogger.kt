/*
 * Passes each error on to the wrapped ErrorLogger only when constructed with enabled true, and
 * drops it otherwise.
 */
package logging2

import kx.ErrorLogger

class ConditionalLogger(
    private val enabled: Boolean,
    private val logger: ErrorLogger
) : ErrorLogger {
    override fun logError(throwable: Throwable) {
        if (enabled) {
            logger.logError(throwable)
        }
    }
}
