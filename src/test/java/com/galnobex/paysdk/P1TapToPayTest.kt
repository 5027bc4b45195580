package com.galnobex.paysdk

import com.galnobex.mpsdk.hce.WalletHceService
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.mpsdk.api.io.NfcListener
import analytics.events.SharedUtils
import app.cvm.TransactionErrorKind
import com.galnobex.start.StartRun
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import device.DeviceInfo2
import device.FormFactor2
import device.OsName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * P1: a shop terminal's first command (SELECT PPSE) reaches the app's HCE service, which answers
 * with the payment application of the phone's card and status 90 00. The card is provisioned and
 * activated as in P2; its first single-use keys come when the user renews them (the keys-exhausted
 * screen's action); the tap-to-pay screen's PIN authorises the payment before the tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PaymentsApp::class)
class P1TapToPayTest {
    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    @Test
    fun terminalSelectIsAnsweredByThePhonesCard() {
        val app = RuntimeEnvironment.getApplication() as PaymentsApp
        app.provisionAndActivateCard(DeviceInfo2().apply {
            setDeviceName("Robolectric"); setFormFactor(FormFactor2.values().first()); setOSName(OsName.values().first())
            setOSVersion("35"); setMSISDN("+359870000000"); setNFCCapable(true)
        })
        val module = PaymentModuleImpl.getInstance()!!
        module.renewTokens()
        val end = System.currentTimeMillis() + 20_000
        while (Wul.getCardManager().getCards()[0].getNumberOfAvailableCredentials() == 0 && System.currentTimeMillis() < end) StartRun.idle(200)
        // the tap-to-pay screen's PIN (as its auth step encrypts it) authorises the payment on the phone's card
        val told = mutableListOf<String>()
        module.authorizeTransaction(PaymentModuleImpl.encryptForPaymentOnPOS("1357".toByteArray(), SharedUtils.keyBytes), object : NfcListener {
            override fun onFailedNFCCommunication() { told += "nfc" }
            override fun onFailure(transactionErrorKind: TransactionErrorKind, exc: Exception) { told += "failure $transactionErrorKind $exc" }
            override fun onSUKsExhausted() { told += "exhausted" }
            override fun onSuccess() { told += "success" }
            override fun onTap() { told += "tap" }
        })
        assertEquals(emptyList<String>(), told)

        val service = Robolectric.buildService(WalletHceService::class.java).create().get()
        val answer = hex(service.processCommandApdu(bytes("00A404000E325041592E5359532E444446303100"), null))
        assertEquals("9000", answer.takeLast(4))
        assert(answer.contains("4F07A000000004")) { "no Mastercard application in $answer" }
    }
}
