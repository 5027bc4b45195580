package newscache

import api.RetailersApi

/** The news list the server last sent, and the source the news sync loads it from. */
class NewsCache(api: RetailersApi) {
    @JvmField val repository = Repository(api)

    /** Null until the first news sync succeeds. */
    @Volatile var news: com.galnobex.network_2.model.NewsList? = null

    class Repository(private val api: RetailersApi) {
        fun load() = api.getNews()
    }
}
