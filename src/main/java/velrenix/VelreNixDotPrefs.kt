package velrenix

import android.content.Context

/** The utility bills tab's own dot: shown until the tab's content was refreshed once while the feature is on. */
class VelreNixDotPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("velrenix-dot-prefs", Context.MODE_PRIVATE)

    /** True while the dot is still to be shown. */
    fun isReady(): Boolean = !prefs.getBoolean(KEY_DOT_SEEN, false)

    /** Clears the dot for good. */
    fun reset() = prefs.edit().putBoolean(KEY_DOT_SEEN, true).apply()

    private companion object {
        const val KEY_DOT_SEEN = "velrenix-dot-seen"
    }
}
