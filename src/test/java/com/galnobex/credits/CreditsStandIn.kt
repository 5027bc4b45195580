package com.galnobex.credits

import com.galnobex.network.ServerUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import standin.server.StandInServer
import java.security.cert.CertificateFactory
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher

/** The server stand-in with one signed-up account (PIN 1234, EUR), seeded and read over plain HTTP. */
class CreditsStandIn(val server: StandInServer = StandInServer(0).start()) {
    val token: String
    val phone: String
    private val client: OkHttpClient

    init {
        ServerUrls.pointAt(server.baseUrl())
        phone = "+35987" + "%07d".format(phones.incrementAndGet())
        val body = """{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"1234"}"""
        OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "auth/sign-up").post(body.json()).build()).execute().use {
            token = it.header("X-AUTH-TOKEN")!!
        }
        client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build()) }
            .build()
    }

    /** Passes KYC: starts it, uploads the ID and a selfie, asks for review, confirms the personal data and reads the result. */
    fun verify() {
        call("POST", "kyc/start-verification", "{}".json())
        for (type in listOf("ID_FRONT", "SELFIE")) {
            call("POST", "kyc/upload-file", MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("file", "$type.jpg", ByteArray(16).toRequestBody("image/jpeg".toMediaType()))
                .build())
        }
        call("POST", "kyc/request-verification", "{}".json())
        call("POST", "kyc/confirm-personal-data", """{"personalDataConfirmation":{}}""".json())
        call("GET", "kyc/info", null)
    }

    /** The PIN encrypted with the server's certificate, as the app sends it. */
    fun encryptedPin(pin: String = "1234"): String {
        val der = client.newCall(Request.Builder().url(ServerUrls.walletApi + "pk-certificate").build()).execute().use { it.body!!.bytes() }
        val key = CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()).publicKey
        return Base64.getEncoder().encodeToString(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(pin.toByteArray()))
    }

    fun call(method: String, path: String, body: RequestBody?): String =
        client.newCall(Request.Builder().url(ServerUrls.walletApi + path).method(method, body).build()).execute().use {
            val text = it.body?.string().orEmpty()
            check(it.isSuccessful) { "$method $path: ${it.code} $text" }
            text
        }

    fun post(path: String, json: String) = call("POST", path, json.json())

    /** Takes a credit the way the calculator's request does, straight on the server. */
    fun takeCredit(amount: Int, installment: Int, count: Int) = post("credits/application",
        """{"requestedAmount":{"value":$amount,"currency":"EUR"},"installmentAmount":{"value":$installment,"currency":"EUR"},"installmentsCount":"$count"}""")

    /** Pays a shop by card: money added from a bank card, then the 3-D Secure payment approved with the PIN. */
    fun purchase(merchant: String, amount: Int) {
        topUp(amount * 2)
        val id = server.startOnlinePayment(phone, merchant, java.math.BigDecimal(amount))
        post("3d-secure/accept", """{"authorizationRequestId":"$id","encryptedPIN":"${encryptedPin()}"}""")
    }

    /** Adds money to the wallet from a newly saved bank card. */
    fun topUp(amount: Int) {
        val number = "4" + "%014d".format(cardNumbers.incrementAndGet().toLong() * 7919)
        val card = (0..9).map { number + it }.first { luhn(it) }
        val saved = post("pas/credit-card", """{"cardNumber":"$card","cardholderNames":"Test User","expirationMonth":"12","expirationYear":"2035"}""")
        val cardToken = com.google.gson.JsonParser.parseString(saved).asJsonObject.getAsJsonObject("creditCard").get("cardToken").asString
        post("pas/top-up-wallet", """{"cardToken":"$cardToken","amount":{"value":$amount,"currency":"EUR"}}""")
    }

    /** Wallet balance in EUR. */
    fun balance(): java.math.BigDecimal = com.google.gson.JsonParser.parseString(call("GET", "pas/wallet/balances", null)).asJsonObject
        .getAsJsonArray("balances")[0].asJsonObject.get("value").asBigDecimal

    fun stop() = server.stop()

    private companion object {
        val phones = AtomicInteger()
        val cardNumbers = AtomicInteger()

        fun luhn(n: String) = n.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0
        fun String.json() = toRequestBody("application/json".toMediaType())
    }
}
