package com.galnobex.cards

import com.galnobex.network.ServerUrls
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.CardsListResponse
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.server.StandInServer
import java.util.concurrent.atomic.AtomicInteger

/**
 * The server stand-in for the card tests: one account per test, signed up and topped up over
 * plain HTTP, its cards seeded and read the same way.
 */
class CardsStandIn(val server: StandInServer = StandInServer(0).start()) {
    private val http = OkHttpClient()

    init {
        ServerUrls.pointAt(server.baseUrl())
    }

    fun stop() = server.stop()

    /** A signed-up account: its phone number and the session token the app sends. */
    inner class Account(val phone: String, val token: String) {
        private val client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build()) }
            .build()

        /** The account's cards as the server lists them, read into the app's models. */
        fun cards(): List<PaymentCardDataResponse> =
            gson.fromJson(call("GET", "payment-cards", null), CardsListResponse::class.java).cards

        /** Issues the virtual card, paid from the balance. */
        fun issueVirtualCard(): PaymentCardDataResponse = card(call("POST", "payment-cards/virtual", "{}"))

        /** Orders the physical card to Sofia with the card PIN given. */
        fun orderPhysicalCard(pin: String = "4321"): PaymentCardDataResponse = card(call("POST", "payment-cards/physical",
            gson.toJson(OrderPhysicalCardBody("Sofia", "BG", "1000", "1 Vitosha Blvd", null, pin))))

        fun activateCard(token: String): PaymentCardDataResponse = card(call("POST", "payment-cards/$token/activate", "{}"))

        private fun card(json: String) = gson.fromJson(json, PaymentCardResponse::class.java).card

        /** Wallet balance in the account currency. */
        fun balance(): java.math.BigDecimal =
            JsonParser.parseString(call("GET", "pas/wallet/balances", null)).asJsonObject
                .getAsJsonArray("balances")[0].asJsonObject.get("value").asBigDecimal

        /** Adds money from a saved bank card. */
        fun topUp(amount: Number) {
            val number = "4" + "%014d".format(cardNumbers.incrementAndGet().toLong() * 7919)
            val luhn = (0..9).first { d -> luhn(number + d) }
            val saved = call("POST", "pas/credit-card", """{"cardNumber":"$number$luhn","cardholderNames":"Test User","expirationMonth":"12","expirationYear":"2035"}""")
            val cardToken = JsonParser.parseString(saved).asJsonObject.getAsJsonObject("creditCard").get("cardToken").asString
            call("POST", "pas/top-up-wallet", """{"cardToken":"$cardToken","amount":{"value":$amount,"currency":"EUR"}}""")
        }

        fun call(method: String, path: String, json: String?): String {
            val body = json?.toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url(ServerUrls.walletApi + path).method(method, body).build()
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                check(response.isSuccessful) { "$method $path: ${response.code} $text" }
                return text
            }
        }
    }

    /** Signs up a new account with the app PIN 1234 and EUR as its wallet currency. */
    fun signUp(pin: String = "1234"): Account {
        val phone = "+35988" + "%07d".format(phones.incrementAndGet())
        val request = Request.Builder()
            .url(ServerUrls.walletApi + "auth/sign-up")
            .post("""{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"$pin"}""".toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "sign-up: ${response.code}" }
            return Account(phone, response.header("X-AUTH-TOKEN")!!)
        }
    }

    private companion object {
        val gson = network.networkGson()
        val phones = AtomicInteger()
        val cardNumbers = AtomicInteger()

        fun luhn(n: String): Boolean {
            var sum = 0
            for (i in n.indices) {
                var d = n[n.length - 1 - i] - '0'
                if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9 }
                sum += d
            }
            return sum % 10 == 0
        }
    }
}
