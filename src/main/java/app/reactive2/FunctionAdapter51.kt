package app.reactive2

/** Hands [apply] on to the wrapped function. */
class FunctionAdapter51<T, R>(private val function: (T) -> R) : ij0.f_2<T, R> {
    override fun apply(t: T): R = function(t)
}
