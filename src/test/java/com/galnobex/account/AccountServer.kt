package com.galnobex.account

import app.either2.Either
import app.network.adapter.CallResultAdapterFactory
import app.network.adapter.FlowResultCallAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.network.ServerUrls
import errors.ApiError
import errors.DomainApiError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer
import java.util.concurrent.atomic.AtomicInteger

/** The server stand-in for the account tests: accounts signed up over plain HTTP, the app's APIs on their session. */
class AccountServer {
    val server: StandInServer = StandInServer(0).start()
    private val http = OkHttpClient()

    init {
        ServerUrls.pointAt(server.baseUrl())
    }

    fun stop() = server.stop()

    inner class Account(val phone: String, val token: String) {
        private val client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build()) }
            .build()

        /** The wallet Retrofit with the app's result adapters, on this session. */
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ServerUrls.walletApi)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(network.networkGson()))
            .addCallAdapterFactory(CallResultAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
            .addCallAdapterFactory(FlowResultCallAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
            .addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
            .build()

        fun <T> create(api: Class<T>): T = retrofit.create(api)

        /** A plain call on this session: the answer's body. */
        fun call(method: String, path: String, json: String? = null): String {
            val request = Request.Builder().url(ServerUrls.walletApi + path)
                .method(method, json?.toRequestBody("application/json".toMediaType())).build()
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                check(response.isSuccessful) { "$method $path: ${response.code} $text" }
                return text
            }
        }
    }

    /** A call without a session. */
    fun call(path: String): String =
        http.newCall(Request.Builder().url(ServerUrls.walletApi + path).build()).execute().use { it.body?.string().orEmpty() }

    /** Signs up a new account with the given PIN and EUR as its wallet currency. */
    fun signUp(pin: String = "1357"): Account {
        val phone = "+35987" + "%07d".format(phones.incrementAndGet())
        val request = Request.Builder()
            .url(ServerUrls.walletApi + "auth/sign-up")
            .post("""{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"$pin"}""".toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "sign-up: ${response.code}" }
            return Account(phone, response.header("X-AUTH-TOKEN")!!)
        }
    }

    companion object {
        private val phones = AtomicInteger((System.nanoTime() % 100000).toInt())
    }
}

/** The server's error code carried by an API error. */
fun ApiError<*>.code(): String? = when (this) {
    is CommonAPIError.UnknownError -> code.substringAfter(" - ")
    is DomainApiError<*> -> codeOf(error)
    else -> toString()
}

private fun codeOf(value: Any?): String? = when (value) {
    is Union.U2.A<*> -> codeOf(value.value)
    is Union.U2.B<*> -> codeOf(value.value)
    is Enum<*> -> value.name
    null -> null
    else -> value.javaClass.getMethod("getCode").invoke(value).let { (it as? Enum<*>)?.name ?: it.toString() }
}

fun <T> Either<*, T>.right(): T = when (this) {
    is Either.Right -> value
    is Either.Left -> throw AssertionError("expected a result, got $value")
}

fun Either<*, *>.leftCode(): String? = when (this) {
    is Either.Left -> (value as ApiError<*>).code()
    is Either.Right -> throw AssertionError("expected an error, got $value")
}
