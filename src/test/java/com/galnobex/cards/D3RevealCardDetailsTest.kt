package com.galnobex.cards

import android.app.Application
import app.cards.store.CardDetailsDecryptor
import app.either2.Either
import app.resource.Status2
import app.resource.legacy.toLegacyResource
import codec.encode
import com.galnobex.network.ServerUrls
import com.galnobex.network_2.exception.CustomAPIException
import com.galnobex.payment_cards.data.network.contract.CardDetailsError
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import result.NetworkError
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/** D3: the app PIN → the full number, expiry and CVV, decrypted on the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D3RevealCardDetailsTest {
    private val standIn = CardsStandIn()
    private val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()

    @After
    fun stop() = standIn.stop()

    /** The app's key, encrypted with the server's certificate as the app sends it. */
    private fun encryptedKey(): String {
        val der = OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "pk-certificate").build()).execute().body!!.bytes()
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream())
        return Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, certificate.publicKey) }
            .doFinal(key.encoded).encode()
    }

    private val decryptor = { data: ByteArray, iv: ByteArray ->
        Either.Right(Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv)) }.doFinal(data))
    }

    @Test
    fun thePinRevealsTheDecryptedCardDetails() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = runBlocking { account.cardService.getAllCards().await() }.card

        val answer = account.cardsApi.getCardDetails(card.token, encryptedKey(), "1234").blockingGet()
        val details = CardDetailsDecryptor(decryptor)(answer.right().let { Either.Right(it) }).right()

        assertTrue(details.number.matches(Regex("\\d{16}")))
        assertTrue(details.number.endsWith(card.maskedNumber!!.takeLast(4)))
        assertTrue(details.cvc2!!.matches(Regex("\\d{3}")))
        assertEquals(2, details.month.length)
    }
}
