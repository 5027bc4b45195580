// Stand-in for Compose animation-core's infinite-animation frame function under its shortened name:
// hands on to androidx.compose.animation.core.withInfiniteAnimationFrameNanos.
package r0

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos

object f0_2 {
    @JvmStatic
    suspend fun <R> a(onFrame: (Long) -> R): R = withInfiniteAnimationFrameNanos(onFrame)
}
