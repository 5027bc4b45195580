package com.galnobex.transfers

import com.galnobex.network.ServerUrls
import com.google.gson.JsonParser
import android.view.View
import com.galnobex.start.tapShown
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.server.StandInServer
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger

/**
 * The server stand-in for the transfer tests: accounts signed up, confirmed, verified and topped up
 * over plain HTTP.
 */
class TransfersStandIn(val server: StandInServer = StandInServer(0).start()) {

    init {
        ServerUrls.pointAt(server.baseUrl())
    }

    fun stop() = server.stop()

    inner class Account(val phone: String, val token: String) {
        private val client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build()) }
            .build()

        fun call(method: String, path: String, json: String?): String {
            val body = (json ?: "{}".takeIf { method != "GET" })?.toRequestBody("application/json".toMediaType())
            client.newCall(Request.Builder().url(ServerUrls.walletApi + path).method(method, body).build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                check(response.isSuccessful) { "$method $path: ${response.code} $text" }
                return text
            }
        }

        fun balance(): BigDecimal =
            JsonParser.parseString(call("GET", "pas/wallet/balances", null)).asJsonObject
                .getAsJsonArray("balances")[0].asJsonObject.get("value").asBigDecimal

        /** Adds money from a newly saved bank card (the stand-in keeps a 1% top-up fee). */
        fun topUp(amount: Int) {
            val base = "4" + "%014d".format(numbers.incrementAndGet().toLong() * 7919)
            val number = base + (0..9).first { luhn(base + it) }
            val saved = call("POST", "pas/credit-card", """{"cardNumber":"$number","cardholderNames":"Test User","expirationMonth":"12","expirationYear":"2035"}""")
            val card = JsonParser.parseString(saved).asJsonObject.getAsJsonObject("creditCard").get("cardToken").asString
            call("POST", "pas/top-up-wallet", """{"cardToken":"$card","amount":{"value":$amount,"currency":"EUR"}}""")
        }

        /** Passes the identity check: two documents uploaded, the personal data confirmed, reviewed. */
        fun verify() {
            call("POST", "kyc/start-verification", null)
            for (type in listOf("ID_FRONT", "SELFIE")) {
                val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", type)
                    .addFormDataPart("file", "f.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build()
                OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "kyc/upload-file")
                    .header("X-AUTH-TOKEN", token).post(body).build()).execute().close()
            }
            call("POST", "kyc/request-verification", null)
            call("POST", "kyc/confirm-personal-data", """{"personalDataConfirmation":{}}""")
            call("GET", "kyc/info", null)
        }

        /** Confirms the phone number with the code the stand-in "sent by SMS", so others can pay it. */
        fun activate() {
            call("POST", "auth/request-activation-code", null)
            call("POST", "auth/activate", """{"encryptedActivationCode":"${server.smsCode(phone)}"}""")
        }
    }

    /** A new EUR account with the PIN 1234. */
    fun signUp(): Account {
        val phone = "+35988" + "%07d".format(numbers.incrementAndGet())
        val body = """{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"1234"}"""
        OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "auth/sign-up")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { response ->
            check(response.isSuccessful) { "sign-up: ${response.code}" }
            return Account(phone, response.header("X-AUTH-TOKEN")!!)
        }
    }

    fun activated(): Account = signUp().apply { activate() }

    /** An activated account that passed the identity check. */
    fun verified(): Account = activated().apply { verify() }

    private companion object {
        val numbers = AtomicInteger()

        fun luhn(n: String): Boolean = n.reversed().mapIndexed { i, c ->
            val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
            if (d > 9) d - 9 else d
        }.sum() % 10 == 0
    }
}

/** Taps [view] as a user can: only once it is shown, enabled and has a size. */
fun tap(view: View) = view.tapShown()
