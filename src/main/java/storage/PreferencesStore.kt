package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson

/**
 * The payment module's own preferences file; objects are stored as JSON under their key.
 */
class PreferencesStore(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("payment_module", Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = sharedPreferences
    val gson = Gson()

    /** Null when nothing is stored under the key. */
    fun <T> getObject(type: Class<T>, key: String): T? =
        sharedPreferences.getString(key, null)?.let { gson.fromJson(it, type) }

    fun putObject(value: Any?, key: String) {
        sharedPreferences.edit().putString(key, gson.toJson(value)).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /** Emits an emptied copy of a preferences snapshot; the snapshot itself stays unchanged. */
    class ClearPreferencesOnSubscribe<T>(private val preferences: Preferences) : dj0.w_2<Any> {
        override fun subscribe(emitter: dj0.u_2<Any>) {
            emitter.a(preferences.toMutablePreferences().apply { clear() })
        }
    }
}
