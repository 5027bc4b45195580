// Stand-in for Compose's MonotonicFrameClock functions under their shortened name: hands on to androidx.compose.runtime.withFrameNanos.
package l1

import androidx.compose.runtime.withFrameNanos

object i1_2 {
    @JvmStatic
    suspend fun <R> b(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
}
