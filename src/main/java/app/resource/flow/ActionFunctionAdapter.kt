/*
 * Exposes a DigitalCardErrorMapper through apply, forwarding each argument and returning its
 * result unchanged.
 */
package app.resource.flow

import payments.cards.digital.DigitalCardErrorMapper

private class ActionFunctionAdapter(private val function: DigitalCardErrorMapper) : ij0.f_2<Any, Any?> {
    override fun apply(t: Any) = function(t)
}
