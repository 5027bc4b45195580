/*
 * Keeps one boolean under one key of a private preferences file. Set and clear overwrite it, and
 * apply writes the change to disk in the background.
 */
package app.cancelledplan

import android.content.Context

/** Keeps the unhandled cancelled-plan flag in the app's preferences. */
class CancelledFreePaidPlanPrefsManager(context: Context) : UnhandledEventStore {
    private val prefs = context.getSharedPreferences("cancelled-free-paid-plan", Context.MODE_PRIVATE)

    override fun setUnhandledEvent() {
        prefs.edit().putBoolean(KEY_UNHANDLED_EVENT, true).apply()
    }

    override fun clearUnhandledEvent() {
        prefs.edit().putBoolean(KEY_UNHANDLED_EVENT, false).apply()
    }

    /**
     * A key never written reads as false, the same as a cleared one.
     */
    override fun hasUnhandledEvent(): Boolean = prefs.getBoolean(KEY_UNHANDLED_EVENT, false)

    companion object {
        const val KEY_UNHANDLED_EVENT = "has-unhandled-event"
    }
}
