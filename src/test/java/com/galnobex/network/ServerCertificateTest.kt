package com.galnobex.network

import app.either2.Either
import certificates.CertificateApi
import certificates.ResponseToResultMapper
import errors.NetworkError
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.TlsVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.NetworkError as ErrorResult
import retrofit2.Retrofit
import security2.CertificateType
import standin.server.StandInServer
import tls.TlsConfigurator
import usecases.GetCertificateFactory
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import javax.crypto.Cipher

/** G3: sensitive data encrypted with the server's certificate, over TLS 1.2/1.3 only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerCertificateTest {
    private lateinit var server: StandInServer
    private val client = TlsConfigurator.configure(OkHttpClient.Builder()).build()

    @Before
    fun setUp() {
        server = StandInServer(0).start()
        ServerUrls.pointAt(server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    private fun certificateApi(base: String) = Retrofit.Builder().baseUrl(base).client(client)
        .addCallAdapterFactory(dj0.RxCallAdapterFactory.create()).build().create(CertificateApi::class.java)

    private fun post(path: String, json: String) = client.newCall(
        Request.Builder().url(ServerUrls.walletApi + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.code }

    @Test
    fun pinEncryptedWithServerCertificateDecryptsOnServer() {
        val result = ResponseToResultMapper(certificateApi(ServerUrls.walletApi).fetchCertificate().blockingGet())
        val body = ((result as Either.Right).value as ResponseBody).bytes()
        val certificate: Certificate = GetCertificateFactory()(CertificateType.X_509).generateCertificate(ByteArrayInputStream(body))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, certificate.publicKey) }
        val encryptedPin = cipher.doFinal("1234".toByteArray()).joinToString("") { "%02X".format(it) }

        assertEquals(200, post("auth/sign-up", """{"phoneNumber":"+359888000111","countryCode":"BG","walletCurrency":"BGN","encryptedPIN":"1234"}"""))
        assertEquals(200, post("auth/sign-in", """{"phoneNumber":"+359888000111","encryptedPIN":"$encryptedPin"}"""))
        assertEquals(400, post("auth/sign-in", """{"phoneNumber":"+359888000111","encryptedPIN":"${encryptedPin.reversed()}"}"""))
    }

    @Test
    fun certificateAnswerOtherThan200IsAnError() {
        val result = ResponseToResultMapper(certificateApi(server.baseUrl() + "missing/").fetchCertificate().blockingGet())

        val error = ((result as Either.Left).value as ErrorResult<*>).error
        assertTrue(error is NetworkError.GenericError2)
    }

    @Test
    fun httpsOnlyOverTls12And13WhileLocalHttpStaysOpen() {
        val specs = client.connectionSpecs
        val tls = specs.single { it.isTls }

        assertEquals(listOf(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3), tls.tlsVersions)
        assertTrue(ConnectionSpec.CLEARTEXT in specs)
        assertFalse(specs.any { it.isTls && it.tlsVersions.orEmpty().any { v -> v == TlsVersion.TLS_1_0 || v == TlsVersion.TLS_1_1 } })
    }
}
