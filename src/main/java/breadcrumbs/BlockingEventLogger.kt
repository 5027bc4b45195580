package breadcrumbs

import android.os.Bundle
import app.database.cache.BoundaryAdapter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Logs an app-exception event ("_ae") through [logger] and waits, up to 500 [unit]s, until
 * analytics reports it back through [onEvent].
 */
class BlockingEventLogger(private val logger: BoundaryAdapter, private val unit: TimeUnit) {
    @Volatile
    private var latch: CountDownLatch? = null

    fun logEvent(params: Bundle) = synchronized(this) {
        val reported = CountDownLatch(1)
        latch = reported
        logger.h(params)
        reported.await(500, unit)
        latch = null
    }

    fun onEvent(name: String, params: Bundle) {
        if (name == "_ae") latch?.countDown()
    }
}
