package app.vignettes4

/**
 * Converts a [Function1] that takes a single input and produces a [Boolean]
 * to a predicate for the reactive operators.
 *
 * @param T the input type.
 * @param predicate the wrapped lambda.
 */
internal class PredicateAdapter<T>(
    private val predicate: (T) -> Boolean
) : ij0.h_2<T> {
    /**
     * Decides whether the current item passes this predicate.
     *
     * @param input the current item.
     * @return `true` if the current item should be allowed to proceed, `false` otherwise.
     */
    override fun test(input: T): Boolean = predicate.invoke(input)
}
