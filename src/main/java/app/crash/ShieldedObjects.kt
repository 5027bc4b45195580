/*
 * Keeps a weakly held set of objects that have failed, so callers can check them later. When
 * enabled, each reported failure marks the object and, while progress is active, logs the
 * throwable and sends a crash report.
 */
package app.crash

import app.analytics.events.AppLogHelper
import app.progress.AppContext
import app.progress.ProgressUtils
import reporting.CrashReporter
import java.util.Collections
import java.util.WeakHashMap

object ShieldedObjects {
    /**
     * Weak keys let a marked object still be garbage collected, and its entry goes with it.
     */
    private val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled: Boolean = false

    fun reportCrash(o: Any, crash: Throwable?) {
        if (!enabled) return

        ignoredObjects.add(o)
        AppContext.listeners.apply {
            if (ProgressUtils.isActive()) {
                AppLogHelper.reportFacebookFeatureUsage(crash)
                CrashReporter(crash, CrashReporter.Source.CrashShield).report()
            }
        }
    }

    fun isIgnored(o: Any): Boolean {
        return ignoredObjects.contains(o)
    }

    fun isObjectCrashing(o: Any) = isIgnored(o)

    fun isDisabled(o: Any) = isIgnored(o)

    fun handleThrowable(o: Any, e: Throwable) = reportCrash(o, e)
}
