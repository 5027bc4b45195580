package com.galnobex.network_2

import android.melon.com.database.entity.rewards.RewardsEntity
import app.cache.HttpCacheHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnobex.GalnoBex
import com.galnobex.gson.common.deserializer.JSONObjectDeserializer
import com.galnobex.mpsdk.api.io.transaction.RewardEntityDeserializer
import com.galnobex.network.gson.adapters.bigdecimal.BigDecimalTypeAdapter
import com.galnobex.network_2.response.contacts.DMSResult
import com.galnobex.network_2.response.contacts.DMSResultDeserializer
import com.galnobex.network_2.response.rewards.RewardsInfo
import device.DeviceUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tls.TlsConfigurator
import java.io.IOException
import java.math.BigDecimal

object RestClient {

    /**
     * This value is sent verbatim as the GalnoBex-Version header on every request made through
     * createService.
     */
    const val PHYRE_APP_VERSION_VALUE: String = "9.31.01(9310100)"

    /**
     * All three values are built on first use. Kotlin's lazy is synchronized by default, so
     * concurrent first calls share one instance.
     */
    private val gson: Gson by lazy { createGson() }
    private val retrofit: Retrofit by lazy { initRetrofit() }
    private val publicRetrofit: Retrofit by lazy { initPublicRetrofit() }

    private fun createGson(): Gson {
        return GsonBuilder().apply {
            registerTypeAdapter(RewardsInfo::class.java, RewardsInfoDeserializer())
            registerTypeAdapter(RewardsEntity::class.java, RewardEntityDeserializer())
            registerTypeAdapter(DMSResult::class.java, DMSResultDeserializer())
            // nullSafe() maps a JSON null to a null BigDecimal without calling the adapter.
            registerTypeAdapter(BigDecimal::class.java, BigDecimalTypeAdapter().nullSafe())
            registerTypeAdapter(JSONObject::class.java, JSONObjectDeserializer())
        }.create()
    }

    private fun initPublicRetrofit(): Retrofit {
        // To be not affected by any interceptors related to auth etc.
        val cacheHttpClient = HttpCacheHolder.INSTANCE.cache.client.newBuilder().build()

        return Retrofit.Builder().apply {
            // Relative service paths resolve against this base. Retrofit rejects a base URL that
            // does not end in '/'.
            baseUrl("https://google.com/")
            // Retrofit asks converter factories in order. This one must come before Gson, or Gson
            // would claim Unit and try to parse the body.
            addConverterFactory(UnitConverterFactory)
            addConverterFactory(GsonConverterFactory.create(gson))
            // This lets service methods return Deferred<Foo> or Deferred<Response<Foo>>.
            addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            client(cacheHttpClient)
        }.build()
    }

    private fun initRetrofit(): Retrofit {
        val okHttpClientBuilder = HttpCacheHolder.INSTANCE.cache.newClientBuilder()

        // Apply any further configurations to http client builder
        TlsConfigurator.configure(okHttpClientBuilder)

        // An application interceptor runs once per call, so the headers below reach every request
        // created by createService.
        okHttpClientBuilder.addInterceptor(makeAuthInterceptor())

        // Build http client from http client builder
        val okHttpClient = okHttpClientBuilder.build()

        return Retrofit.Builder().apply {
            baseUrl(com.galnobex.network.ServerUrls.backendApi)
            addConverterFactory(UnitConverterFactory)
            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
            client(okHttpClient)
        }.build()
    }

    private fun makeAuthInterceptor(): Interceptor {
        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val builder = chain.request().newBuilder()

                val authToken = GalnoBex.instance.networkHelper.getAuthToken()
                // With no stored token, the request is still sent, just without X-AUTH-TOKEN.
                if (authToken != null) {
                    // header() replaces an existing value. addHeader() below appends, so a value
                    // already on the request is kept next to the new one.
                    builder.header("X-AUTH-TOKEN", authToken)
                }

                // A missing or blank stored value omits the header entirely.
                DeviceUtils.getStoredImei()
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        builder.addHeader("X-Device-IMEI", it)
                    }

                builder.addHeader(
                    "GalnoBex-Version",
                    PHYRE_APP_VERSION_VALUE)
                return chain.proceed(builder.build())
            }
        }
    }

    /**
     * Creates a new API service from the public retrofit configuration provided in this client.
     *
     * @param service API service interface to create the executable service
     * @param T Class type of the service API
     * @return Executable service API instance.
     */
    fun <T> createPublicService(service: Class<T>): T {
        // Requests from these services pass through none of the auth or version headers.
        return publicRetrofit.create(service)
    }

    /**
     * Creates a new default API service from default retrofit configuration
     * provided in this client. Result service instance will include additional
     * dynamic authorization headers
     *
     * @param T       Class type of the service interface
     * @param service API service interface to create the executable service
     * @return Executable service instance.
     */
    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }
}
