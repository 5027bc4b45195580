package settings

import android.content.Context
import android.content.SharedPreferences

/** Settings kept in a preferences file of their own; clearing them empties the file. */
class SettingsStore(context: Context, name: String) {
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
