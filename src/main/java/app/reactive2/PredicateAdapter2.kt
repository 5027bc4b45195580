package app.reactive2

/** Hands [test] on to the wrapped function. */
class PredicateAdapter2<T>(private val predicate: (T) -> Boolean) : ij0.h_2<T> {
    override fun test(t: T): Boolean = predicate(t)
}
