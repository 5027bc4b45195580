package functions

import io.reactivex.rxjava3.functions.BiFunction

/** A Kotlin two-argument function as RxJava's BiFunction; every kind hands on the same way. */
class BiFunctionAdapter<T1 : Any, T2 : Any, R : Any>(@JvmField val function: (T1, T2) -> R, @JvmField val kind: Int) : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R = function(t1, t2)
}
