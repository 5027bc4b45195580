package app.futures.util

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Future helpers. */
object FutureUtils {
    /** Completes once every future has, failed ones giving null. */
    @JvmStatic
    fun <T> combine(futures: Collection<ListenableFuture<T>>): ListenableFuture<List<T>> =
        Futures.successfulAsList(futures)
}
