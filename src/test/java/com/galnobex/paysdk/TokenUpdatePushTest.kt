package com.galnobex.paysdk

import android.app.NotificationManager
import android.os.Bundle
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.start.StartRun
import com.google.firebase.messaging.RemoteMessage
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData
import com.sylatix.mpsdk.componentinterface.database.state.CardState
import com.sylatix.mpsdk.implementation.TransactionCardSession
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager
import device.DeviceInfo2
import device.FormFactor2
import device.OsName
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A TOKEN_UPDATED push from the payment server reaches the app's FCM service; a card token the
 * server deleted turns payments off and is told to the user in a notification (the payments enablement result arrives the same way).
 */
@RunWith(RobolectricTestRunner::class)
class TokenUpdatePushTest {
    private val app = RuntimeEnvironment.getApplication() as GalnoBex

    private fun service(): FCMListenerService {
        return Robolectric.buildService(FCMListenerService::class.java).create().get()
    }

    private fun push(status: String, type: String = "TOKEN_UPDATED") = RemoteMessage(Bundle().apply {
        putString("phyre.code", type)
        putString("phyre.data", """{"status":"$status"}""")
    })

    private fun shownTitles(): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it).contentTitle.toString() }

    @Test
    fun deletedTokenIsToldInANotification() {
        service().onMessageReceived(push("DELETED"))
        StartRun.idle(500)
        assertEquals(listOf(app.getString(R.string.token_deactivated_notification_title)), shownTitles())
        assertEquals(CardStatus.DISABLED, PaymentModuleImpl.getInstance()!!.getWalletState())
    }

    /** The server suspends the provisioned card's token: the SDK suspends the card and the user is told. */
    @Test
    @Config(application = PaymentsApp::class)
    fun suspendedTokenSuspendsTheCardAndIsToldInANotification() {
        (app as PaymentsApp).provisionAndActivateCard(DeviceInfo2().apply {
            setDeviceName("Robolectric"); setFormFactor(FormFactor2.values().first()); setOSName(OsName.values().first())
            setOSVersion("35"); setMSISDN("+359870000000"); setNFCCapable(true)
        })
        service().onMessageReceived(push("SUSPENDED"))
        StartRun.idle(500)
        assertEquals(listOf(app.getString(R.string.token_suspended_notification_title)), shownTitles())
        assertEquals(CardState.SUSPENDED, Wul.getCardManager().getCards()[0].getCardState())
    }

    /** After a restart the payment SDK starts only for an enabled or activated wallet: a SUSPENDED push without it is told all the same. */
    @Test
    fun suspendedTokenWithoutTheStartedSdkIsToldInANotification() {
        // a fresh process: the SDK not started (an earlier test's app may have left it started)
        if (Wul.isInitialized()) Wul.reset()
        service().onMessageReceived(push("SUSPENDED"))
        StartRun.idle(500)
        assertEquals(listOf(app.getString(R.string.token_suspended_notification_title)), shownTitles())
    }

    /** The result of a scheduled enablement, pushed by the server, turns payments on and is told in a notification. */
    @Test
    fun scheduledEnablementResultTurnsPaymentsOn() {
        service().onMessageReceived(push("ENABLED", "PAYMENTS_ENABLEMENT_RESULT"))
        StartRun.idle(500)
        assertEquals(listOf(app.getString(R.string.payments_enablement_result_notification_title)), shownTitles())
        assertEquals(CardStatus.ENABLED, PaymentModuleImpl.getInstance()!!.getWalletState())
    }

    /**
     * The single-use keys the CMS-D replenishes (each sent under the payment app's DEK) are kept
     * as the card reads them for a payment, under the phone's local key: a cryptogram from the stored
     * keys is the one from the keys the server issued.
     */
    @Test
    @Config(application = PaymentsApp::class)
    fun replenishedKeysAreKeptAsTheCardReadsThem() {
        val payments = RuntimeEnvironment.getApplication() as PaymentsApp
        val phone = payments.provisionAndActivateCard(DeviceInfo2().apply {
            setDeviceName("Robolectric"); setFormFactor(FormFactor2.values().first()); setOSName(OsName.values().first())
            setOSVersion("35"); setMSISDN("+359870000000"); setNFCCapable(true)
        })
        PaymentModuleImpl.getInstance()!!.renewTokens()
        val card = Wul.getCardManager().getCards()[0]
        val end = System.currentTimeMillis() + 20_000
        while (card.getNumberOfAvailableCredentials() == 0 && System.currentTimeMillis() < end) StartRun.idle(200)

        // the card's next key as a payment takes it (no key cached by an earlier payment in this process)
        val session = card.getMcbpCard() as TransactionCardSession
        session.clearTransactionCache()
        val key = session.getNextAvailableSingleUseKey()
        val issued = payments.server.issuedCredential(phone, key.getAtc())!!
        val crypto = WulInstanceManager.getInstance().mcbp.securityServices.transactionCryptoApi
        val input = ByteArray(32) { it.toByte() }
        val fromStored = crypto.buildGenerateAcCryptograms(input,
            LocalDekEncryptedData(key.getSessionKeyContactlessUmd()), LocalDekEncryptedData(key.getSessionKeyContactlessMd()))
        val fromIssued = crypto.buildGenerateAcCryptograms(input,
            crypto.encryptSessionKey(issued["contactlessUmdSessionKey"]), crypto.encryptSessionKey(issued["contactlessMdSessionKey"]))
        assertArrayEquals(fromIssued.getMdCryptogram(), fromStored.getMdCryptogram())
        assertArrayEquals(fromIssued.getUmdCryptogram(), fromStored.getUmdCryptogram())
    }
}
