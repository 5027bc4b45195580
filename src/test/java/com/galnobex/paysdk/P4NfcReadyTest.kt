package com.galnobex.paysdk

import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import device.nfc.DefaultNfcChecker
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * P4: before a tap the app asks whether this phone can pay contactless at all: only a phone with an
 * NFC chip can.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class P4NfcReadyTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun reset() = ShadowNfcAdapter.setNfcHardwareExists(true)

    @Test
    fun phoneWithoutNfcChipCannotPayContactless() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        assertFalse(DefaultNfcChecker(app).isAvailable())
    }

    @Test
    fun phoneWithNfcChipCanPayContactless() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        Shadows.shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        assertTrue(DefaultNfcChecker(app).isAvailable())
    }
}
