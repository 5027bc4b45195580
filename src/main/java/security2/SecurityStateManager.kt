/*
 * Stores security preferences on top of BasePreferences: the SecurityState name, a single-lock
 * flag, and extra keys for clearSecurityPrefs to reset. Every construction removes
 * "phyre_lock_enabled".
 */
package security2

import android.content.Context
import analytics.events.AnalyticsLogger
import analytics.SecurityStateProperty
import logging.a_2
import preferences.BasePreferences
import secureprefs.ProtectedPreferences

class SecurityStateManager(context: Context) : BasePreferences(context) {

    init {
        // Remove the stored phyre_lock_enabled value
        val editor = preferences.edit()
        editor.remove("phyre_lock_enabled")
        editor.apply()
    }

    override fun clearSecurityPrefs(editor: ProtectedPreferences.Editor) {
        // The base class clears its own keys first; the calls below then add this class's keys to
        // the same editor.
        super.clearSecurityPrefs(editor)
        editor.apply {
            putString("pin_encrypted_key", null)
            putString("security_state", null)
            putString("insecure_state_salt", null)
            remove("phyre_lock_enabled")
            remove("grant_single_lock")
        }
    }

    fun setSecurityState(state: SecurityState?) {
        val editor = preferences.edit()
        // A null state writes a null value under "security_state"; only a non-null state is also
        // sent as an analytics property.
        editor.putString("security_state", state?.name)
        editor.apply()
        if (state != null) {
            AnalyticsLogger.logPropertyAll(SecurityStateProperty(state), false)
        }
        a_2.a.b("SecurityState set to '$state'.")
    }

    fun setGrantSingleLock(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("grant_single_lock", value)
        editor.apply()
    }
}
