package com.galnobex.crypto

import app.assets.CryptoCurrenciesRepositoryImpl
import app.either2.Either
import app.network.adapter.CallResultAdapterFactory
import app.network.adapter.FlowResultCallAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.network.ServerUrls
import com.google.gson.JsonParser
import crypto.trading.api.CryptoTradeApi
import errors.DomainApiError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.NetworkError
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger

/** The server stand-in for the crypto tests: one signed-up account (PIN 1234) and the app's crypto repository on the wallet Retrofit. */
class CryptoStandIn {
    val server: StandInServer = StandInServer(0).start()

    init {
        ServerUrls.pointAt(server.baseUrl())
    }

    private val phone = "+35988" + "%07d".format(phones.incrementAndGet())
    private val token: String = OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "auth/sign-up")
        .post("""{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"1234"}""".toRequestBody(json)).build())
        .execute().use { it.header("X-AUTH-TOKEN")!! }
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build()) }.build()

    private val retrofit: Retrofit = Retrofit.Builder().baseUrl(ServerUrls.walletApi).client(client)
        .addConverterFactory(GsonConverterFactory.create(network.networkGson()))
        .addCallAdapterFactory(CallResultAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
        .addCallAdapterFactory(FlowResultCallAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
        .build()

    val repository = CryptoCurrenciesRepositoryImpl(retrofit.create(CryptoTradeApi::class.java))

    fun stop() {
        repository.clear().blockingAwait()
        server.stop()
    }

    /** The first asset list the repository's shared flow delivers. */
    fun assets() = runBlocking { withTimeout(10_000) { repository.getAssets().first().right() } }

    private fun call(method: String, path: String, body: String?): String =
        client.newCall(Request.Builder().url(ServerUrls.walletApi + path).method(method, body?.toRequestBody(json)).build()).execute().use { r ->
            val text = r.body?.string().orEmpty()
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            text
        }

    /** Adds money to the wallet from a saved bank card. */
    fun topUp(amount: Int) {
        val saved = call("POST", "pas/credit-card", """{"cardNumber":"4111111111111111","cardholderNames":"Test User","expirationMonth":"12","expirationYear":"2035"}""")
        val cardToken = JsonParser.parseString(saved).asJsonObject.getAsJsonObject("creditCard").get("cardToken").asString
        call("POST", "pas/top-up-wallet", """{"cardToken":"$cardToken","amount":{"value":$amount,"currency":"EUR"}}""")
    }

    /** The wallet's EUR balance. */
    fun balance(): BigDecimal = JsonParser.parseString(call("GET", "pas/wallet/balances", null)).asJsonObject.getAsJsonArray("balances")
        .map { it.asJsonObject }.first { it.get("currency").asString == "EUR" }.let { it.get("value") ?: it.get("amount") }.asBigDecimal

    private companion object {
        val phones = AtomicInteger()
        val json = "application/json".toMediaType()
    }
}

/** The Right value, or a failure naming the Left. */
fun <T> Either<*, T>.right(): T = when (this) {
    is Either.Right -> value
    is Either.Left -> throw AssertionError("expected a result, got $value")
}

/** The server's error code of a Left (an ApiResult wrapping the ApiError). */
fun Either<*, *>.leftCode(): String? = when (this) {
    is Either.Left -> codeOf(value)
    is Either.Right -> throw AssertionError("expected an error, got $value")
}

private fun codeOf(value: Any?): String? = when (value) {
    is NetworkError<*> -> codeOf(value.error)
    is CommonAPIError.UnknownError -> value.code
    is DomainApiError<*> -> codeOf(value.error)
    is Union.U2.A<*> -> codeOf(value.value)
    is Union.U2.B<*> -> codeOf(value.value)
    is Enum<*> -> value.name
    null -> null
    else -> runCatching { value.javaClass.getMethod("getCode").invoke(value) }.getOrElse { return value.toString() }.let { (it as? Enum<*>)?.name ?: it.toString() }
}
