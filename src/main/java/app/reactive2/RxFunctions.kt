package app.reactive2

/** RxJava 2 adapters for Kotlin functions. */
object RxFunctions {
    class FunctionAdapter<T : Any, R>(private val function: (T) -> R) : io.reactivex.functions.Function<T, R> {
        override fun apply(t: T): R = function(t)
    }
}
