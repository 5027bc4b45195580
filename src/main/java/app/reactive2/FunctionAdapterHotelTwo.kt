package app.reactive2

import transformers.ValueTransformer

class FunctionAdapterHotelTwo(transformer: ValueTransformer) : ij0.f_2<Any?, Any?> {
    /**
     * Unchecked cast: construction fails unless transformer is a Function1; argument types go
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val transformer = transformer as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return transformer.invoke(t)
    }
}
