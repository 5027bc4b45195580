package rxadapters

import io.reactivex.rxjava3.functions.Function

/** Kotlin functions as the RxJava functions the operators take. */
object RxAdapters {

    /** The mapping function of map. */
    class MapFunction<T : Any, R : Any>(private val map: (T) -> R) : Function<T, R> {
        override fun apply(t: T): R = map(t)
    }

    /** The function onErrorReturn asks for the value to emit in place of an error. */
    class ErrorReturnFunction<T : Any>(private val valueFor: (Throwable) -> T) : Function<Throwable, T> {
        override fun apply(t: Throwable): T = valueFor(t)
    }
}
