/*
 * Adapts any one-argument function to ij0.f_2 by applying it to each input.
 */
package app.reactive2

class FunctionAdapterAlpha(private val function: Function1<Any?, Any?>) : ij0.f_2<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
