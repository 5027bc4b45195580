package app.reactive2

object MapperWrappers {
    /** Hands [apply] on to the wrapped fields mapper. */
    class FieldsMapperWrapper<T, R>(private val mapper: (T) -> R) : ij0.f_2<T, R> {
        override fun apply(t: T): R = mapper(t)
    }
}
