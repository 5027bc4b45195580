package app.p2p

import java.util.function.Predicate

public class PredicateAdapter(@JvmField val function: (Any?) -> Boolean, @JvmField val kind: Int) : Predicate<Any?> {

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param arg the input argument
     * @return `true` if the input argument matches the predicate, otherwise `false`
     */
    override fun test(arg: Any?): Boolean {
        // Every kind takes the same branch, so kind never changes the result.
        when(kind) {
            else -> {
                return function(arg)
            }
        }
    }
}
