package com.galnobex.cards

import app.cards.network.CardService
import app.cards.network.CardsApi
import com.galnobex.network.ServerUrls
import app.network.adapter.UnitErrorFunction
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.adapter.CallResultAdapterFactory
import app.network.adapter.FlowResultCallAdapterFactory
import app.network.errors.NetworkErrorMapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer
import java.util.concurrent.atomic.AtomicInteger

/**
 * The server stand-in for the card tests: one account per test, signed up and topped up over
 * plain HTTP, and the app's card APIs built the way the app graph builds the wallet Retrofit.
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

        /** The wallet Retrofit as the app graph builds it (AppModule.createRetrofit), on this session. */
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ServerUrls.walletApi)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(network.networkGson()))
            .addCallAdapterFactory(CallResultAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
            .addCallAdapterFactory(FlowResultCallAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
            .addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
            .build()

        val cardsApi: CardsApi = retrofit.create(CardsApi::class.java)

        /** The DataSource-side card calls answer Deferred values. */
        val cardService: CardService = retrofit.newBuilder()
            .addCallAdapterFactory(DeferredCallAdapterFactory)
            .build()
            .create(CardService::class.java)

        fun <T> create(api: Class<T>): T = retrofit.create(api)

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

    /**
     * Deferred answers for the DataSource-side interface, as the app's CoroutineCallAdapterFactory
     * gives them (that factory waits on the app's logger, which is not built yet): the body of a
     * 2xx answer, an HttpException otherwise.
     */
    object DeferredCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Deferred::class.java) return null
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, Deferred<Any>> {
                override fun responseType() = bodyType
                override fun adapt(call: Call<Any>): Deferred<Any> = CompletableDeferred<Any>().apply {
                    try {
                        val response = call.execute()
                        if (response.isSuccessful) complete(response.body()!!) else completeExceptionally(HttpException(response))
                    } catch (e: Exception) {
                        completeExceptionally(e)
                    }
                }
            }
        }
    }

    private companion object {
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
