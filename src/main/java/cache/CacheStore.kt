package cache

/** The app's cache store; [CacheListener] is work run against it that may return a value. */
interface CacheStore {
    fun interface CacheListener {
        fun execute(): Any?
    }
}
