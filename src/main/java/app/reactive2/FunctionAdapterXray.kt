package app.reactive2

import app.pelladex.ShowPromptLambda

class FunctionAdapterXray(function: ShowPromptLambda) : ij0.f_2<Any?, Any?> {
    /**
     * Unchecked cast: construction fails unless function is a Function1; argument types go
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val function = function as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? = function.invoke(t)
}
