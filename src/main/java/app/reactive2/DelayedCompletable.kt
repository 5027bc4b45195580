/*
 * Blocks the calling thread for delayMillis, then signals completion on the emitter.
 */
package app.reactive2

class DelayedCompletable<T>(private val delayMillis: Long) : dj0.i_2<T> {
    override fun g(emitter: oj0.h_2.b_2<T>) {
        try {
            // Zero or negative delays skip the sleep.
            if (delayMillis > 0) Thread.sleep(delayMillis)
        } catch (e: InterruptedException) {
            // The interrupt flag is restored, and completion is still signalled early.
            Thread.currentThread().interrupt()
        }
        emitter.onComplete()
    }
}
