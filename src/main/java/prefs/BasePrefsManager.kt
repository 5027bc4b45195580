package prefs

import android.content.Context

/** A counter kept in its own private preferences file, named by the subclass. */
open class BasePrefsManager(context: Context, name: String) : PrefsManager {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getCounter(): Int = preferences.getInt("counter", 0)

    override fun incrementCounter() = preferences.edit().putInt("counter", getCounter() + 1).apply()
}
