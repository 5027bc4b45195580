/*
 * Passes every accepted value straight to the PhysicalCardOrderHandler and discards whatever it
 * returns.
 */
package app.reactive2

import cards.PhysicalCardOrderHandler

class ConsumerAdapterFoxtrot(handler: PhysicalCardOrderHandler) : ij0.e_2<Any?> {
    private val handler = handler

    override fun accept(t: Any?) {
        handler.invoke(t)
    }
}
