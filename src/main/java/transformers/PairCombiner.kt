package transformers

/** Combines two values into a pair, first value first. */
class PairCombiner : (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = first to second
}
