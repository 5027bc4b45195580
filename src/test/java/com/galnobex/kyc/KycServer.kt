package com.galnobex.kyc

import app.network.adapter.FlowResultCallAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import com.galnobex.network.ServerUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer

/**
 * One signed-up user on a server stand-in (the app's, for the app graph's KYC repository: KycRepositories.kt).
 * The error-path tests of the business account and occupation view models still build the wallet API
 * client here, the way the app builds it (Gson of the network layer, the Either call adapter, the Rx
 * adapter), the session token sent as the app's interceptor sends it.
 */
class KycServer(val server: StandInServer = StandInServer(0).start(), phone: String = "+359888" + (100000..999999).random()) {
    val token: String

    init {
        ServerUrls.pointAt(server.baseUrl())
        val body = """{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"BGN","encryptedPIN":"1234"}"""
        val response = OkHttpClient().newCall(
            Request.Builder().url(ServerUrls.walletApi + "auth/sign-up")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute()
        token = response.header("X-AUTH-TOKEN")!!
        response.close()
    }

    val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build())
        }.build()
        Retrofit.Builder()
            .baseUrl(ServerUrls.walletApi)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(network.networkGson()))
            .addCallAdapterFactory(FlowResultCallAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
            .addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
            .build()
    }

    fun <T> service(type: Class<T>): T = retrofit.create(type)

    fun stop() = server.stop()
}
