package com.galnobex.account

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import secureprefs.ProtectedPreferences

/** The session token (sign-in, logout) is kept encrypted and survives only what a logout keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTokenStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theTokenIsKeptEncryptedAndClearedOnReset() {
        val prefs = BasePreferences(context)
        prefs.putUserToken("session-token-1")
        prefs.setNetworkEnabled(true)

        // A new instance (next app start) reads it back.
        assertEquals("session-token-1", BasePreferences(context).getUserToken())
        // Neither the key nor the value is stored as plain text.
        val raw = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).all
        assertFalse(raw.keys.any { it.contains("auth_token") })
        assertFalse(raw.values.any { it.toString().contains("session-token-1") })

        prefs.reset()
        assertNull(BasePreferences(context).getUserToken())
        assertFalse(prefs.preferences.contains("network_enabled"))
    }

    @Test
    fun valuesNeedTheKeptSalt() {
        ProtectedPreferences(context).edit().putString("pin_encrypted_key", "k1").commit()
        val defaults = PreferenceManager.getDefaultSharedPreferences(context)
        // A logout clears the default preferences but keeps the salt: the value stays readable.
        val salt = defaults.getString("migrated_secure_v2_salt", null)
        defaults.edit().clear().putString("migrated_secure_v2_salt", salt).commit()
        assertEquals("k1", ProtectedPreferences(context).getString("pin_encrypted_key", null))
        // Without the salt the old values cannot be read any more.
        defaults.edit().clear().commit()
        assertNull(ProtectedPreferences(context).getString("pin_encrypted_key", null))
    }
}
