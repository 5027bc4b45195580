package com.galnobex.paysdk

import com.galnobex.start.tapShown
import android.app.Application
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PelleLioBinding5
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.credits.CreditsStandIn
import com.galnobex.mpsdk.hce.WalletHceService
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.galnobex.widget.PayWidget
import device.nfc.DefaultNfcChecker
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCardEmulation
import org.robolectric.shadows.ShadowNfcAdapter
import preferences.BasePreferences

/**
 * Before a tap the app asks whether this phone can pay contactless at all: only a phone with an
 * NFC chip can. Home's Pay then has the user make this app the default payment app and turn NFC on
 * before the tap-to-pay screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NfcReadyTest {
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

    @Test
    @Config(application = StandInApp::class)
    fun payFromHomeAsksForTheDefaultPaymentAppThenNfcThenOpensTapToPay() {
        // a verified user (home shows Pay) whose card is digitised, on a phone with a screen lock
        val user = CreditsStandIn((app as StandInApp).server).apply { verify() }
        BasePreferences(app).putUserToken(user.token)
        @Suppress("UNCHECKED_CAST")
        val digitization = (GalnoBex.instance.component as PayWidget.PayWidgetDependencies).getPaymentsActivationManager()
            .stateFlow as MutableStateFlow<PaymentsActivationManager.DigitizationState>
        // The activation service first writes back its initial (pending) state, on a background thread.
        Thread.sleep(500)
        digitization.value = PaymentsActivationManager.DigitizationState.DIGITIZE_COMPLETE
        // and, as the digitisation's success stores it, payments are on (the Pay button's rule reads it)
        app.getSharedPreferences("payment_module", android.content.Context.MODE_PRIVATE).edit().putBoolean("PAYMENT_STATE", true).commit()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val pay = DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.fabAddLine
        fun tapPay(): android.content.Intent? {
            assertTrue(pay.isShown && pay.isEnabled)
            while (shadowOf(app).nextStartedActivity != null) Unit
            pay.tapShown()
            return StartRun.nextStarted(3_000)
        }

        // another app is the default payment app: the system's choice of it opens
        assertEquals(CardEmulation.ACTION_CHANGE_DEFAULT, tapPay()!!.action)
        ShadowCardEmulation.setDefaultServiceForCategory(ComponentName(app, WalletHceService::class.java), CardEmulation.CATEGORY_PAYMENT)
        // NFC off: its settings open
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false)
        assertEquals(Settings.ACTION_NFC_SETTINGS, tapPay()!!.action)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        assertEquals(QuaneVexActivity::class.java.name, tapPay()!!.component!!.className)
    }
}
