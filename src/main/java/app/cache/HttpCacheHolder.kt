package app.cache

import android.app.Application
import net.landevex.HttpClientFactory as HttpCache
import net.landevex.clientBuilder
import okhttp3.Interceptor

class HttpCacheHolder(application: Application, patterns: ArrayList<Interceptor> = arrayListOf()) {

  val cache = HttpCache(clientBuilder, application.cacheDir, patterns)

  companion object {
    // Unset at first, so callers must assign it before reading through it.
    lateinit var INSTANCE: HttpCacheHolder
  }
}
