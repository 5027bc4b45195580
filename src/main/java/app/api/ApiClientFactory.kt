/*
 * Builds the Retrofit client the app uses to call its backend, over an OkHttp client taken from
 * the shared HTTP cache holder and set up by TlsConfigurator. One interceptor adds the stored auth
 * token, the stored IMEI and the app version header to each request. A second one saves any token
 * the server returns and raises a session_expired preference flag on a 403. Both interceptors read
 * mSecurePrefs on every call, so when the retrofit getter swaps in a new SecurePrefs, the already
 * built client uses it from then on.
 */
package app.api

import android.app.Application
import android.content.Context
import app.cache.HttpCacheHolder
import app.network.adapter.FlowResultCallAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import com.google.gson.Gson
import com.galnobex.mpsdk.api.io.kyc.KyCInfoDeserializer
import com.galnobex.mpsdk.api.io.kyc.KycInfo
import device.DeviceUtils
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import security2.SecurityStateManager as SecurePrefs
import text.StringChecks
import tls.TlsConfigurator
import retrofit2.Retrofit as x_2
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClientFactory {
    private var mRetrofit: x_2
    private val context: Context
    private var mSecurePrefs: SecurePrefs

    /**
     * Passing 0 as the connection limit keeps OkHttp's default dispatcher and connection pool.
     */
    constructor(context: Context, baseUrl: String, securePrefs: SecurePrefs) {
        this.context = context
        mSecurePrefs = securePrefs
        mRetrofit = newRetrofit(baseUrl, 0)
    }

    constructor(
        context: Application,
        baseUrl: String,
        securePrefs: SecurePrefs,
        maxConnections: Int
    ) {
        this.context = context
        mSecurePrefs = securePrefs
        mRetrofit = newRetrofit(baseUrl, maxConnections)
    }

    /**
     * Each read builds a new Gson with the custom KycInfo deserializer, so KycInfo responses are
     * parsed by KyCInfoDeserializer and not by reflection.
     */
    private val gson: Gson
        get() {
            val gsonBuilder: com.google.gson.GsonBuilder = com.google.gson.GsonBuilder()
            gsonBuilder.registerTypeAdapter(KycInfo::class.java, KyCInfoDeserializer())
            return gsonBuilder.create()
        }

    private fun newRetrofit(
        baseUrl: String,
        maxConnections: Int
    ): x_2 {
        val builder = HttpCacheHolder.INSTANCE.cache.newClientBuilder()
        TlsConfigurator.configure(builder)
        // Runs on every request, so a token stored after sign-in is sent from the next call on; a
        // blank or null token or IMEI leaves that header out.
        builder.addInterceptor(Interceptor { chain ->
            val token: String? = mSecurePrefs.getAuthToken()
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
            if (StringChecks.isNotBlank(token)) requestBuilder.addHeader("X-AUTH-TOKEN", token!!)
            val imei: String? = DeviceUtils.getStoredImei()
            if (StringChecks.isNotBlank(imei)) requestBuilder.addHeader("X-Device-IMEI", imei!!)
            requestBuilder.addHeader("GalnoBex-Version", PHYRE_APP_VERSION_VALUE)
            val request: Request = requestBuilder.build()
            chain.proceed(request)
        })
        // The response passes through unchanged; this interceptor only records side effects in the
        // preferences.
        builder.addInterceptor(Interceptor { chain ->
            val response: Response = chain.proceed(chain.request())
            // A session token handed out (sign-in, sign-up) is kept where the request interceptor above reads it.
            response.header("X-AUTH-TOKEN")?.let { mSecurePrefs.putUserToken(it) }

            // A 403 sets the persisted session_expired flag, and apply() writes it asynchronously.
            if (response.code == 403) {
                val editor = mSecurePrefs.preferences.sharedPreferences.edit()
                editor.putBoolean("session_expired", true)
                editor.apply()
            }
            response
        })
        val client: OkHttpClient
        // Zero means no connection limit was given, and only the timeouts are set.
        if (maxConnections == 0) {
            client = builder
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build()
        } else {
            // Allows 10 concurrent requests per host and keeps up to maxConnections idle
            // connections alive for 9 minutes; for example, a limit of 5 keeps at most 5 idle
            // sockets.
            val dispatcher = Dispatcher()
            dispatcher.maxRequestsPerHost = 10
            val connectionPool = ConnectionPool(
                maxConnections,
                9,
                TimeUnit.MINUTES
            )
            client = builder
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .dispatcher(dispatcher)
                .connectionPool(connectionPool)
                .build()
        }
        val okHttpBuilder: x_2.Builder = x_2.Builder()
        okHttpBuilder.baseUrl(baseUrl)
        okHttpBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        // Retrofit asks call adapter factories in the order they were added, so the Flow result
        // adapter gets the first chance at each return type.
        okHttpBuilder.addCallAdapterFactory(FlowResultCallAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
        okHttpBuilder.addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
        okHttpBuilder.client(client)
        return okHttpBuilder.build()
    }

    val retrofit: x_2
        get() {
            // If no token is stored, a fresh SecurePrefs is built from the context, and later
            // interceptor calls read it through the field.
            if (mSecurePrefs.getAuthToken() == null) mSecurePrefs = SecurePrefs(context)
            return mRetrofit
        }

    companion object {
        /**
         * Sent unchanged as the GalnoBex-Version header on every request.
         */
        const val PHYRE_APP_VERSION_VALUE = "9.31.01 (9310100)"
    }
}
