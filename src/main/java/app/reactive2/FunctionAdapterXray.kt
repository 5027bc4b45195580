package app.reactive2

import app.pelladex.ShowPromptLambda

/**
 * Calls ShowPromptLambda's invoke for each input and returns its result directly.
 */
class FunctionAdapterXray(function: ShowPromptLambda) : ij0.f_2<Any?, Any?> {
    private val function = function

    override fun apply(t: Any?): Any? = function.invoke(t)
}
