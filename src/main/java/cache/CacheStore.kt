package cache

/**
 * The app's cache store: [repository] serves the cached states; [CacheListener] is work run
 * against the store that may return a value.
 */
interface CacheStore {
    val repository: solvezo.SolveZoRepository

    fun interface CacheListener {
        fun execute(): Any?
    }
}
