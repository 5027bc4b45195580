/*
 * Routes uncaught throwables: a matching NullPointerException becomes a SessionExpiredEvent, and
 * anything else goes to crashlyticsHandler and then systemHandler, because the system handler
 * normally ends the process.
 */
package app.di2

import app.events.SessionExpiredEvent
import com.galnobex.GalnoBex
import java.lang.Thread.UncaughtExceptionHandler
import org.greenrobot.eventbus.EventBus

class CrashFilterHandler(
    val systemHandler: UncaughtExceptionHandler,
    val crashlyticsHandler: UncaughtExceptionHandler
) : UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // NPEs raised from ReplenishApi are swallowed and reported as a session expiry instead
        if (e is NullPointerException && e.stackTrace.size > 0 && e.stackTrace[0].className.contains("ReplenishApi")) {
            // When GalnoBex.isDebug is set, a matching exception is neither posted nor forwarded
            // to either handler.
            if (!GalnoBex.isDebug) {
                EventBus.getDefault().post(SessionExpiredEvent())
            }
        } else {
            crashlyticsHandler.uncaughtException(t, e)
            systemHandler.uncaughtException(t, e)
        }
    }
}
