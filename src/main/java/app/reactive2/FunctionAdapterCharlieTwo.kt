package app.reactive2

import loyalty.cards.NegateBooleanLambda

/**
 * Exposes NegateBooleanLambda as ij0.f_2. Inputs of the wrong type fail inside the lambda, because
 * the cast only checks Function1.
 */
class FunctionAdapterCharlieTwo(negate: NegateBooleanLambda) : ij0.f_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val negate = negate as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return negate.invoke(t)
    }
}
