package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** Counts how often a prompt has been shown. */
interface PrefsStore {
    fun promptCount(): Int
}

/** A [PrefsStore] kept in its own shared-preferences file. */
abstract class SharedPrefsStore(context: Context, name: String) : PrefsStore {
    protected val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun promptCount(): Int = prefs.getInt("key-prompt-count", 0)
}
