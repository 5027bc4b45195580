package app.reactive2

import app.home.retailers.RetailersSyncHandler

/**
 * Adapts RetailersSyncHandler to ij0.f_2. The unchecked cast checks only the Function1 shape, so
 * an input the handler rejects fails when apply runs.
 */
class FunctionAdapterMike(handler: RetailersSyncHandler) : ij0.f_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val handler = handler as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return handler.invoke(t)
    }
}
