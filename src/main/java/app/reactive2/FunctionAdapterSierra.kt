package app.reactive2

import app.ixvaza.flow.PendingInvoiceAmountMapper

/**
 * Forwards each input to PendingInvoiceAmountMapper's invoke and returns its output as is.
 */
class FunctionAdapterSierra(mapper: PendingInvoiceAmountMapper) : ij0.f_2<Any?, Any?> {
    private val mapper = mapper

    override fun apply(t: Any?): Any? = mapper.invoke(t)
}
