package app.reactive2

/** Hands [accept] on to the wrapped function; its result is dropped. */
class ConsumerAdapter52<T>(private val consumer: (T) -> Any?) : ij0.e_2<T> {
    override fun accept(t: T) {
        consumer(t)
    }
}
