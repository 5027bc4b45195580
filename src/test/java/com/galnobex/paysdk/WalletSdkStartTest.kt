package com.galnobex.paysdk

import com.galnobex.GalnoBex
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.mpsdk.hce.WalletHceService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.PreferencesStore

/**
 * The app started again on a phone whose wallet was enabled earlier starts the contactless
 * payment SDK, so a terminal's first command (SELECT PPSE) is answered by the SDK. No card is
 * provisioned here (that needs the CMS-D), so the SDK refuses the tap with 69 85.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WalletEnabledApp::class)
class WalletSdkStartTest {
    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    @Test
    fun terminalSelectReachesThePaymentSdkStartedWithTheApp() {
        val service = Robolectric.buildService(WalletHceService::class.java).create().get()
        assertEquals("6985", hex(service.processCommandApdu(bytes("00A404000E325041592E5359532E444446303100"), null)))
    }
}

/** The app started again on a phone whose wallet was enabled earlier (payments activated). */
class WalletEnabledApp : GalnoBex() {
    override fun onCreate() {
        WalletKeyStoreStandIn.install()
        PreferencesStore(this).putObject(CardStatus.ACTIVATED, "WALLET_STATE")
        super.onCreate()
    }
}
