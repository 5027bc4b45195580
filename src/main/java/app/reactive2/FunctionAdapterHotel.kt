package app.reactive2

import misc.ResultTransformer

/**
 * Delegates apply to ResultTransformer's invoke without any cast or wrapping.
 */
class FunctionAdapterHotel(mapper: ResultTransformer) : ij0.f_2<Any?, Any?> {
    private val mapper = mapper

    override fun apply(t: Any?): Any? = mapper.invoke(t)
}
