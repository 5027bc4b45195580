/*
 * Keeps a stored security state in step with whether the device is secured by a PIN, pattern or
 * password. applySecurityPolicy compares the state read by getSecurityState with a KeyguardManager
 * check. It then records SECURE, SETUP_INSECURE or INSECURE, and logs the user out when a secure
 * device loses its lock. The state is kept as an enum name under "security_state".
 */
package security2

import android.app.KeyguardManager
import android.content.Context
import analytics.events.AnalyticsLogger
import analytics.events.SecurityLoggedOutEvent
import com.galnobex.GalnoBex
import com.galnobex.network.SessionManager
import logging.a_2
import secureprefs.ProtectedPreferences

object DeviceSecurityChecker {
@JvmStatic
fun applySecurityPolicy() {
    a_2.a.b("Applying Device Security...")
    val previousState: SecurityState? = getSecurityState()
    a_2.a.b("Previous state: $previousState")
    a_2.a.b("Checking Keystore state...")

    // True only when the component lookup is non-null and isDeviceSecure holds; a missing
    // KeyguardManager or any exception gives false.
    val isSecure: Boolean = try {
        val keystoreOk = GalnoBex.getComponent()?.let {
            val km = GalnoBex.instance.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
            if (km != null) km.isDeviceSecure else false
        } == true
        a_2.a.b("Keystore OK: $keystoreOk")
        keystoreOk
    } catch (e: Exception) {
        a_2.a.b("Keystore Exception: ${e.message}")
        false
    }

    if (isSecure) {
        // Runs for a null, SETUP_INSECURE or INSECURE previous state; both entries are rewritten
        // before SECURE is stored.
        if (previousState != SecurityState.SECURE) {
            with(GalnoBex.instance.networkHelper) {
                val saltEditor = preferences.sharedPreferences.edit()
                saltEditor.putString(
                    ProtectedPreferences.encodeKey("insecure_state_salt"),
                    ProtectedPreferences.encryptValue(preferences, null)
                )
                saltEditor.apply()
                val keyEditor = preferences.sharedPreferences.edit()
                keyEditor.putString(
                    ProtectedPreferences.encodeKey("pin_encrypted_key"),
                    ProtectedPreferences.encryptValue(preferences, null)
                )
                keyEditor.apply()
                setSecurityState(SecurityState.SECURE)
            }
            a_2.a.b("State '${SecurityState.SECURE}' set.")
        } else {
            a_2.a.b("Do nothing.")
        }
    } else {
        // Null means no state has been stored yet. Only SECURE leads to a logout, and the two
        // insecure states stay as they are, so the logout happens once per loss of security.
        when (previousState) {
            null -> {
                GalnoBex.instance.networkHelper.setSecurityState(SecurityState.SETUP_INSECURE)
                a_2.a.b("Unknown previous state. Moved to '${SecurityState.SETUP_INSECURE}'.")
            }
            SecurityState.SECURE -> {
                a_2.a.b("Device no longer secure. Logging out user...")
                GalnoBex.instance.networkHelper.setSecurityState(SecurityState.INSECURE)
                AnalyticsLogger.logEvent(SecurityLoggedOutEvent())
                SessionManager.getInstance().logout()
                a_2.a.b("User logged out.")
            }
            else -> {
            }
        }
    }
}

@JvmStatic
fun getSecurityState(): SecurityState? {
    // valueOf throws IllegalArgumentException if the stored text is not a SecurityState name.
    return GalnoBex.instance.networkHelper.preferences.getString("security_state", null)?.let {
        SecurityState.valueOf(it)
    }
}
}
