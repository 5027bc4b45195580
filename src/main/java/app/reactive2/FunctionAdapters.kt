package app.reactive2

object FunctionAdapters {
    /** Hands [apply] on to the wrapped result mapper. */
    class ResultMapperAdapter<T, R>(private val mapper: (T) -> R) : ij0.f_2<T, R> {
        override fun apply(t: T): R = mapper(t)
    }
}
