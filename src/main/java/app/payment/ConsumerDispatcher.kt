/*
 * Adapts one target to the Consumer interface. An integer kind selects how each value is cast and
 * delivered. A kind that does not match the target or value type fails with ClassCastException at
 * accept time.
 */
package app.payment

import app.authorize.AuthorizePaymentState
import app.authorize.SolveZoTransactionQualifier
import app.payload.Payload
import app.authorize.PaymentAuthorization
import app.receiver.StringReceiver
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableConsumer
import java.util.function.Consumer

/**
 * Single [Consumer] that routes each value to `target` according to `kind`.
 */
class ConsumerDispatcher(
    val target: Any,
    val kind: Int,
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Kinds 0 to 5 are handled explicitly. Any other number, including negatives, falls to the
        // payload-builder branch.
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke(value)
            // Failable.accept runs the consumer and rethrows any checked Throwable as an unchecked
            // exception.
            1 -> Failable.accept(target as FailableConsumer<Any?, Throwable>, value)
            2 -> {
                val qualifier = target as SolveZoTransactionQualifier
                val payload = value as Payload
                // The flag is set before the payload visits the qualifier, so the payload already
                // sees it as true.
                qualifier.solveZoTransaction = true
                payload.accept(qualifier)
            }
            3 -> (target as StringReceiver).consume(value as String)
            4 -> (target as PaymentAuthorization).verifyPayment(value as Payload)
            5 -> (target as AuthorizePaymentState.LoadedState).amount = value as Number
            else -> (target as Payload.PayloadBuilder).buildPayload(value as String)
        }
    }
}
