/*
 * Holds process-wide Google Pay wiring. initialize builds a Gson with the provisioning-error
 * adapters and an OkHttp client with a disk cache, limited TLS and session interceptors. It then
 * builds a Retrofit for the push-provisioning server and creates the WalletServiceFactory once.
 * walletService and moduleComponent read that factory afterwards, so initialize must run first;
 * otherwise the !! throws NullPointerException.
 */
package app.gpay2

import android.content.Context
import app.cache2.DiskCache
import app.network.adapter.CallResultAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import com.google.android.gms.tapandpay.TapAndPay
import com.google.gson.GsonBuilder
import environment.EnvironmentConfig
import gsonutils.addAdapterFactory
import net.landevex.RequestIdInterceptor as DefaultNetworkInterceptor
import net.landevex.clientBuilder as defaultOkHttpClient
import logging2.ConditionalLogger
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.TlsVersion
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import device.nfc.NfcChecker as KeyValueStore
import device.nfc.SystemNfcChecker as SystemKeyValueStore
import wallet.WalletServiceFactory

object WalletManager {
  /**
   * Null until the first initialize call sets it.
   */
  private var cachedTokenManager: WalletServiceFactory? = null

  /**
   * Built on the first moduleComponent read and reused by later reads.
   */
  private var cachedStore: GPayStore? = null

  /** The module's object graph; initialize must have run. */
  val moduleComponent: GPayStore
    get() = cachedStore ?: GPayStore(cachedTokenManager!!).also { cachedStore = it }

  /** The Google Pay wallet service; initialize must have run. */
  fun walletService(): PhyreGPayServiceImpl = cachedTokenManager!!.createWalletService()

  /**
   * Initialize one time settings needed for GPay Service
   */
  fun initialize(
    context: Context,
    environmentConfig: EnvironmentConfig,
    logger: ConditionalLogger
  ) {
    // Locking on the object stops two concurrent initialize calls from both seeing a null factory
    // and each creating one.
    synchronized(this) {
      val gson = GsonBuilder()
        .apply { addAdapterFactory(gpayClientFactory) }
        .create()

      val cacheDir = context.cacheDir
      val diskCache = DiskCache(cacheDir)
      val builder = defaultOkHttpClient.newBuilder()
      builder.addNetworkInterceptor(DefaultNetworkInterceptor())
      builder.interceptors().addAll(emptyList<Interceptor>())
      // Connect, write and read each time out after 30 seconds.
      builder.connectTimeout(30L, TimeUnit.SECONDS)
      builder.writeTimeout(30L, TimeUnit.SECONDS)
      builder.readTimeout(30L, TimeUnit.SECONDS)
      // Reuses the holder's HTTP cache or creates a 50 MB one
      builder.cache(diskCache.cache ?: Cache(cacheDir, 52428800L).also { diskCache.cache = it })
      // Rebuilding carries the interceptor, timeouts and cache into a second builder. https
      // connections are limited to MODERN_TLS cipher suites over TLS 1.2 or 1.3; plain http (a
      // server on this machine) goes through the cleartext spec.
      val clientBuilder = builder.build().newBuilder()
        .connectionSpecs(
          listOf(
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
              .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
              .build(),
            ConnectionSpec.CLEARTEXT
          )
        )
      // These are added as application interceptors, so OkHttp runs them before network
      // interceptors such as the request-id one.
      for (interceptor in environmentConfig.sessionStore.interceptors) {
        clientBuilder.addInterceptor(interceptor)
      }
      val httpClient = clientBuilder.build()

      // Responses are decoded with the Gson above, and call results go through
      // CallResultAdapterFactory, with NetworkErrorMapper parsing errors.
      val retrofit = Retrofit.Builder()
        .baseUrl(com.galnobex.network.ServerUrls.pushProvisioning)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(
          CallResultAdapterFactory(
            networkErrorParser = NetworkErrorMapper(),
            onErrorCallback = UnitErrorFunction
          )
        )
        .build()

      // Only the first call creates the factory. Later calls still build a client and Retrofit,
      // but they keep the existing factory and the Retrofit it was given.
      if (cachedTokenManager == null) {
        val client = TapAndPay.getClient(context)
        val cacheProvider: KeyValueStore = (
            environmentConfig.cacheProvider
              ?: SystemKeyValueStore(context = context)
            )

        // Uses the environment's cacheProvider when set, otherwise a SystemKeyValueStore on this
        // context.
        cachedTokenManager = WalletServiceFactory(
          context,
          retrofit,
          client,
          logger,
          cacheProvider
        )
      }
    }
  }
}
