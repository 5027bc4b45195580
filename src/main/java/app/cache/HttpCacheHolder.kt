package app.cache

import android.app.Application
import app.http.HttpCache
import app.http.HttpClientProvider

class HttpCacheHolder(application: Application, patterns: ArrayList<Regex> = arrayListOf()) {

  val cache = HttpCache(HttpClientProvider.client, application.cacheDir, patterns)

  companion object {
    // Starts null, so callers must assign it before reading through it.
    var instance: HttpCacheHolder? = null
  }
}
