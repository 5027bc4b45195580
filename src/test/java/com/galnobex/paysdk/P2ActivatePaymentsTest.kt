package com.galnobex.paysdk

import android.app.Application
import app.api.service.DigitizationApi
import app.wallet.ServiceMode
import com.galnobex.account.AccountServer
import com.galnobex.mpsdk.pasapi.rest_2.request.SetupMpaRequest
import com.google.gson.JsonParser
import device.DeviceInfo2
import device.FormFactor2
import device.OsName
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.SecureRandom
import java.util.HexFormat
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * P2: a signed-up, activated account registers this phone's payment app (its mobile keys come back
 * under the app's random key) and has its card digitised; a reset starts over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class P2ActivatePaymentsTest {
    private val stand = AccountServer()

    @After
    fun stop() = stand.stop()

    private fun activated(): AccountServer.Account {
        val account = stand.signUp()
        account.call("POST", "auth/request-activation-code", "{}")
        account.call("POST", "auth/activate", """{"encryptedActivationCode":"${stand.server.smsCode(account.phone)}"}""")
        return account
    }

    private fun device() = DeviceInfo2().apply {
        setDeviceName("Robolectric")
        setFormFactor(FormFactor2.values().first())
        setOSName(OsName.values().first())
        setOSVersion("35")
        setMSISDN("+359870000000")
        setNFCCapable(true)
    }

    /** The random generated key as the SDK sends it: RSA OAEP under the server's certificate, in hex. */
    private fun encrypt(rgk: ByteArray): String {
        val der = OkHttpClient().newCall(Request.Builder().url(com.galnobex.network.ServerUrls.walletApi + "pk-certificate").build())
            .execute().use { it.body!!.bytes() }
        val key = CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()).publicKey
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        return cipher.doFinal(rgk).joinToString("") { "%02X".format(it) }
    }

    @Test
    fun activatedAccountRegistersThePaymentAppAndDigitizesItsCard() {
        val api = activated().create(DigitizationApi::class.java)
        val rgk = ByteArray(16).also { SecureRandom().nextBytes(it) }

        val response = api.setupMPA(SetupMpaRequest("fcm-token", encrypt(rgk), device(), ServiceMode.FCM, "1357")).execute()
        assertTrue(response.code().toString(), response.isSuccessful)
        val result = response.body()!!.setUpMPAResult

        assertFalse(result.initializationDetails.paymentAppInstanceId.isNullOrEmpty())
        assertTrue(result.registrationDetails.lormeLorUrl.startsWith(stand.server.baseUrl()))
        // The keys can be read with the app's random key only: each is 16 bytes under AES ECB.
        val keys = result.registrationDetails.mobileKeys
        val aes = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(rgk, "AES")) }
        val dek = aes.doFinal(HexFormat.of().parseHex(keys.dataEncryptionKey))
        val mac = aes.doFinal(HexFormat.of().parseHex(keys.macKey))
        assertEquals(16, dek.size)
        assertFalse(dek.contentEquals(mac))

        assertTrue(api.digitize().execute().isSuccessful)
    }

    @Test
    fun resetDropsTheRegistrationSoDigitizingFailsUntilSetUpAgain() {
        val api = activated().create(DigitizationApi::class.java)
        val rgk = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val first = api.setupMPA(SetupMpaRequest("t", encrypt(rgk), device(), ServiceMode.FCM, "1357")).execute().body()!!

        assertTrue(api.resetDigitization().execute().isSuccessful)
        val refused = api.digitize().execute()
        assertEquals(400, refused.code())
        assertTrue(refused.errorBody()!!.string().contains("DIGITIZATION_FAILED"))

        val again = api.setupMPA(SetupMpaRequest("t", encrypt(rgk), device(), ServiceMode.FCM, "1357")).execute().body()!!
        assertNotEquals(first.setUpMPAResult.initializationDetails.paymentAppInstanceId, again.setUpMPAResult.initializationDetails.paymentAppInstanceId)
        assertTrue(api.digitize().execute().isSuccessful)
    }

    @Test
    fun accountNotYetActivatedCannotRegisterThePaymentApp() {
        val api = stand.signUp().create(DigitizationApi::class.java)
        val response = api.setupMPA(SetupMpaRequest("t", encrypt(ByteArray(16)), device(), ServiceMode.FCM, "1357")).execute()
        assertEquals(400, response.code())
        assertTrue(JsonParser.parseString(response.errorBody()!!.string()).toString().contains("PHONE_INELIGIBLE"))
    }

    @Test
    fun randomKeyNotUnderTheServerKeyIsRefused() {
        val api = activated().create(DigitizationApi::class.java)
        val response = api.setupMPA(SetupMpaRequest("t", "00112233", device(), ServiceMode.FCM, "1357")).execute()
        assertEquals(400, response.code())
    }
}
