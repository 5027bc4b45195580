package app.reactive2

import app.transactions.pipeline.HasCachedValue

/**
 * Uses HasCachedValue as ij0.h_2, and each test returns the mapper's Boolean result for the value.
 */
class PredicateAdapterPapa(mapper: HasCachedValue) : ij0.h_2<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val mapper = mapper as Function1<Any?, Boolean>

    override fun test(t: Any?): Boolean = mapper.invoke(t)
}
