package preferences

import android.content.Context
import secureprefs.ProtectedPreferences
import session.TokenStore

/** The secure preferences of the session: its token and the flags kept with it. */
open class BasePreferences(context: Context) : TokenStore {
    val preferences: ProtectedPreferences = ProtectedPreferences(context)

    val securePreferences: ProtectedPreferences
        get() = preferences

    var isDoubleTapEnabled: Boolean
        get() = preferences.getBoolean("double_tap_enabled", false)
        set(value) = preferences.edit().putBoolean("double_tap_enabled", value).apply()

    fun getToken(): String? = preferences.getString("auth_token", null)

    fun getAuthToken(): String? = getToken()

    override fun getUserToken(): String? = getToken()

    override fun putUserToken(token: String) {
        preferences.edit().putString("auth_token", token).commit()
    }

    fun setNetworkEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("network_enabled", enabled).apply()
    }

    fun setPaymentsActivated(activated: Boolean) {
        preferences.edit().putBoolean("payments_activated", activated).apply()
    }

    /** After an approved PIN change the locally kept PIN key no longer holds. */
    fun refresh() {
        preferences.edit().remove("pin_encrypted_key").apply()
    }

    /** Removes the session's entries; subclasses add theirs. The caller commits. */
    open fun clearSecurityPrefs(editor: ProtectedPreferences.Editor) {
        editor.remove("auth_token")
        editor.remove("network_enabled")
        editor.remove("payments_activated")
        editor.remove("double_tap_enabled")
    }

    fun reset() {
        val editor = preferences.edit()
        clearSecurityPrefs(editor)
        editor.commit()
    }
}
