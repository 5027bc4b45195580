/*
 * Adapts a single-argument function to the ij0.h_2 predicate interface by invoking it and casting
 * the result to Boolean.
 */
package app.popup

import app.creditcard.TopUpPresenter

class PopupPredicate(predicate: (Any?) -> Any?, kind: Int) : ij0.h_2<Any?> {

    private val predicate: (Any?) -> Any?
    private val kind: Int

    init {
        this.predicate = predicate
        this.kind = kind
    }

    // kind selects which of the wrapped predicates runs
    override fun test(arg: Any?): Boolean {
        // Every kind, including else, calls the same function, so kind does not change the
        // outcome. A null or non-Boolean result makes the cast throw.
        return when (kind) {
            0 -> predicate.invoke(arg) as Boolean
            1 -> predicate.invoke(arg) as Boolean
            2 -> predicate.invoke(arg) as Boolean
            3 -> predicate.invoke(arg) as Boolean
            4 -> {
                val decimal = TopUpPresenter.ZERO
                predicate.invoke(arg) as Boolean
            }
            else -> predicate.invoke(arg) as Boolean
        }
    }
}
