package com.galnobex.paysdk

import app.wallet.ServiceMode
import com.galnobex.mpsdk.pasapi.rest_2.request.SetupMpaRequest
import device.DeviceInfo2
import device.FormFactor2
import device.OsName
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.os.Bundle
import com.galnobex.GalnoBex
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.start.StartRun
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.google.firebase.messaging.RemoteMessage
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager
import com.sylatix.mpsdk.componentinterface.database.state.CardState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import security2.SecurityStateManager
import standin.server.StandInServer

/**
 * A signed-up, activated account registers this phone's payment app (its mobile keys come back
 * under the app's random key) and has its card digitised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivatePaymentsTest {
    private fun device() = DeviceInfo2().apply {
        setDeviceName("Robolectric")
        setFormFactor(FormFactor2.values().first())
        setOSName(OsName.values().first())
        setOSVersion("35")
        setMSISDN("+359870000000")
        setNFCCapable(true)
    }

    /**
     * The payment module registers this phone's payment app (its own random key sent, the server's
     * answer handed to setupMPAInternals as activation does; the push token and device details are
     * the phone's) and the card is digitised; the CMS-D's push then provisions the card into the SDK.
     */
    @Test
    @Config(application = PaymentsApp::class)
    fun registeredPaymentAppGetsItsCardProvisionedByTheCmsPush() {
        (RuntimeEnvironment.getApplication() as PaymentsApp).provisionAndActivateCard(device())
    }
}

/** The app on a phone whose payments are not activated yet, its servers pointed at a stand-in. */
class PaymentsApp : GalnoBex() {
    lateinit var server: StandInServer

    override fun onCreate() {
        server = StartRun.server()
        WalletKeyStoreStandIn.install()
        super.onCreate()
    }

    override fun onTerminate() {
        server.stop()
        resetSdk()
        super.onTerminate()
    }

    /** The payment SDK keeps its state in statics for the process: reset as activation resets it, so no card outlives the test. */
    private fun resetSdk() {
        if (Wul.isInitialized()) Wul.reset()
    }

    /**
     * The activation steps up to a card the SDK can use: an account signed up and activated (its session kept
     * as the app keeps it), the payment module's registration (its own random key sent, the answer
     * handed to setupMPAInternals as activation does; the push token and device details are the
     * phone's) and digitisation, the CMS-D's push provisioning the card, the payment server's
     * TOKEN_ACTIVE push activating it. Returns the account's phone.
     */
    fun provisionAndActivateCard(device: DeviceInfo2): String {
        val http = OkHttpClient()
        // the app's own stand-in (a test's AccountServer field may point the URLs at another one)
        fun post(path: String, json: String, token: String? = null) = http.newCall(Request.Builder().url(server.baseUrl() + "api/19/3/" + path)
            .apply { if (token != null) header("X-AUTH-TOKEN", token) }.post(json.toRequestBody("application/json".toMediaType())).build()).execute()
        val phone = "+35988" + "%07d".format(System.nanoTime() % 10_000_000)
        val token = post("auth/sign-up", """{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"1357"}""").use { it.header("X-AUTH-TOKEN")!! }
        post("auth/request-activation-code", "{}", token).close()
        post("auth/activate", """{"encryptedActivationCode":"${server.smsCode(phone)}"}""", token).close()
        SecurityStateManager(this).putUserToken(token)

        initWalletSdk()
        val module = PaymentModuleImpl.getInstance()!!
        // The payment server's digitization client of the app graph's payments activation (which the app keeps switched off).
        val api = (component as app.di2.AppComponent).paymentsActivationService.get().digitizationService
        val end = System.currentTimeMillis() + 20_000
        var rgk: String? = null
        while (rgk == null && System.currentTimeMillis() < end) rgk = runCatching { module.encryptedRgk }.getOrNull() ?: null.also { StartRun.idle(200) }
        val response = api.setupMPA(SetupMpaRequest("fcm-token", rgk!!, device, ServiceMode.FCM, "1357")).execute()
        assertTrue(response.code().toString(), response.isSuccessful)
        module.setNfcEnabled(true)
        module.setupMPAInternals(response.body()!!)
        // the SDK's activation stores the mobile keys in the background
        while (!WulInstanceManager.getInstance().mcbp.communicationParametersProvider.hasCommunicationParameters() && System.currentTimeMillis() < end) StartRun.idle(200)
        assertTrue(api.digitize().execute().isSuccessful)

        deliver(server.cmsPush(phone)!!)
        // the SDK stores the card once the CMS-D has taken its provisioning result
        while ((server.cmsPush(phone)!!["phyre.code"] == null || Wul.getCardManager().digitizedCardCount == 0) && System.currentTimeMillis() < end) StartRun.idle(200)
        assertEquals(1, Wul.getCardManager().digitizedCardCount)
        assertEquals(CardState.NOT_ACTIVATED, Wul.getCardManager().getCards()[0].getCardState())

        // the provisioned card's token is active: the payment server's push activates the card in the SDK
        deliver(server.cmsPush(phone)!!)
        assertEquals(CardState.ACTIVATED, Wul.getCardManager().getCards()[0].getCardState())
        return phone
    }

    /** Hands a push to the app's FCM service. */
    fun deliver(push: Map<String, String>) {
        Robolectric.buildService(FCMListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
    }
}
