package app.settings2

import android.util.Log

/** Records named app events (top-up, transfer, card events). No event SDK is bundled, so they go to the system log. */
object EventTracker {
    @JvmStatic
    fun track(event: String) {
        Log.i("AppEvents", event)
    }

    @JvmStatic
    fun trackEvent(event: String) = track(event)

    @JvmStatic
    fun logEvent(event: String) = track(event)
}
