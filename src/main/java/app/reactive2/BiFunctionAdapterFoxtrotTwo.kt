/*
 * Adapts a PairCombiner to ij0.b_2 by passing both arguments through to it and returning its
 * result unchanged.
 */
package app.reactive2

import transformers.PairCombiner

class BiFunctionAdapterFoxtrotTwo(combiner: PairCombiner) : ij0.b_2<Any?, Any?, Any?> {
    /**
     * The cast checks only that the combiner is a Function2; its argument types are erased and
     * mismatches fail on invoke.
     */
    @Suppress("UNCHECKED_CAST")
    private val combiner = combiner as Function2<Any?, Any?, Any?>

    override fun apply(t: Any?, u: Any?): Any? = combiner.invoke(t, u)
}
