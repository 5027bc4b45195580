package app.reactive2

import java.util.concurrent.TimeUnit

object SingleExtensions {
    /** The same result, delivered [millis] ms later. */
    fun <T> withDelay(single: dj0.t_2<T>, millis: Long): dj0.t_2<T> = single.d(millis, TimeUnit.MILLISECONDS)
}
