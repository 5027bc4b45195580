package app.reactive2

import transformers.ValueTransformer

/**
 * Calls ValueTransformer's invoke for every apply and returns its result unchanged.
 */
class FunctionAdapterHotelTwo(transformer: ValueTransformer) : ij0.f_2<Any?, Any?> {
    private val transformer = transformer

    override fun apply(t: Any?): Any? {
        return transformer.invoke(t)
    }
}
