/*
 * Starts a StandInServer and points ServerUrls at its base URL, so the app code and these helpers
 * both reach it through ServerUrls.walletApi. signUp posts a generated phone number to
 * auth/sign-up. It wraps the returned X-AUTH-TOKEN in an Account, whose own client sends that
 * header with each call. The top-level call needs no session. Build the server before anything
 * reads walletApi, and call stop when done. right() unwraps an Either in tests.
 */
package com.galnobex.account

import app.either2.Either
import com.galnobex.network.ServerUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.server.StandInServer
import java.util.concurrent.atomic.AtomicInteger

/** The server stand-in for the account tests: accounts signed up and called over plain HTTP. */
class AccountServer {
    /**
     * Started while the object is built, so baseUrl is ready for init below.
     */
    val server: StandInServer = StandInServer(0).start()
    private val http = OkHttpClient()

    init {
        // Repoints walletApi, which both call methods and signUp build their URLs from.
        ServerUrls.pointAt(server.baseUrl())
    }

    fun stop() = server.stop()

    inner class Account(val phone: String, val token: String) {
        // Every request through this client carries the account's token, so call only takes
        // method, path and body.
        private val client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build()) }
            .build()

        /** A plain call on this session: the answer's body. */
        fun call(method: String, path: String, json: String? = null): String {
            // A null json gives a request with no body, as for call("GET", "marketing-consents").
            val request = Request.Builder().url(ServerUrls.walletApi + path)
                .method(method, json?.toRequestBody("application/json".toMediaType())).build()
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                // The body is read before the check so that a non-2xx answer's message includes
                // it.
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
        // For example, counter 4213 pads to 0004213, giving +359870004213.
        val phone = "+35987" + "%07d".format(phones.incrementAndGet())
        val request = Request.Builder()
            .url(ServerUrls.walletApi + "auth/sign-up")
            .post("""{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"$pin"}""".toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "sign-up: ${response.code}" }
            // The token comes only from this header; !! fails if the server leaves it out.
            return Account(phone, response.header("X-AUTH-TOKEN")!!)
        }
    }

    companion object {
        /**
         * Shared by all instances, so numbers stay distinct within a run. The clock-based seed
         * varies them between runs.
         */
        private val phones = AtomicInteger((System.nanoTime() % 100000).toInt())
    }
}

/**
 * A Left fails the test with its value in the message.
 */
fun <T> Either<*, T>.right(): T = when (this) {
    is Either.Right -> value
    is Either.Left -> throw AssertionError("expected a result, got $value")
}
