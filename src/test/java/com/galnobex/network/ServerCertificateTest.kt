package com.galnobex.network

import com.galnobex.start.tapShown
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import preferences.BasePreferences
import certificates.ResponseToResultMapper
import errors.NetworkError
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.TlsVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.NetworkError as ErrorResult
import retrofit2.Response

/** A card typed into the add-card screen goes to the server encrypted with the server's certificate; TLS 1.2/1.3 only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ServerCertificateTest {
    private val server = ApplicationProvider.getApplicationContext<StandInApp>().server

    @Test
    fun typedCardNumberIsSentEncryptedWithTheServersCertificate() {
        val account = TransfersStandIn(server).activated()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        GalnoBex.instance.walletManager.cardModule.setWalletState(CardStatus.ENABLED)

        // The add-card screen as the card top-up page opens it; the user types a card and adds it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddCreditCardActivity::class.java)
            .putExtra("display_card_logos_extra", true)
        val screen = Robolectric.buildActivity(AddCreditCardActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.etCardNumber).setText("4111 1111 1111 1111")
        screen.findViewById<EditText>(R.id.etExpDate).setText("12/35")
        screen.findViewById<EditText>(R.id.etCardHolder).setText("Test User")
        screen.findViewById<EditText>(R.id.etCVV).setText("123")
        screen.findViewById<Button>(R.id.btnAddCard).tapShown()
        val end = System.currentTimeMillis() + 10_000
        while (server.lastBody("POST", "pas/credit-card") == null && System.currentTimeMillis() < end) StartRun.idle(200)

        // What went over the wire: the number as RSA ciphertext (hex), no digits of it in clear ...
        val sent = JsonParser.parseString(server.lastBody("POST", "pas/credit-card")).asJsonObject
        val number = sent["cardNumber"].asString
        assertTrue(number, number.length >= 128 && number.matches(Regex("([0-9A-Fa-f]{2})+")))
        assertFalse(sent.toString().contains("4111111111111111"))
        // ... which the server's private key turns back into the typed card: it is saved for the user.
        val saved = JsonParser.parseString(account.call("GET", "pas/credit-card", null)).asJsonObject.getAsJsonArray("creditCards")
        assertEquals("**** 1111", saved.single().asJsonObject["cardNumber"].asString)
    }

    @Test
    fun certificateAnswerOtherThan200IsAnError() {
        val result = ResponseToResultMapper(Response.error(404, "".toResponseBody()))

        val error = ((result as Either.Left).value as ErrorResult<*>).error
        assertTrue(error is NetworkError.GenericError2)
    }

    @Test
    fun httpsOnlyOverTls12And13WhileLocalHttpStaysOpen() {
        // The payment server's client, through which the card above went.
        val client = GalnoBex.instance.walletManager.paymentModule.restClientNew.retrofit.callFactory() as OkHttpClient
        val specs = client.connectionSpecs
        val tls = specs.single { it.isTls }

        assertEquals(listOf(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3), tls.tlsVersions)
        assertTrue(ConnectionSpec.CLEARTEXT in specs)
        assertFalse(specs.any { it.isTls && it.tlsVersions.orEmpty().any { v -> v == TlsVersion.TLS_1_0 || v == TlsVersion.TLS_1_1 } })
    }
}
