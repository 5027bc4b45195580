package callbacks

import app.promo2.KycLoadingHandler
import io.reactivex.rxjava3.functions.Consumer

/** Hands an Rx callback value to the handler that [kind] names in [target]. */
class ConsumerDispatcher(private val target: Any?, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // Kind 8: the promo-code screen's KYC check started; its handler shows the progress.
            8 -> {
                val subscription = value as wo0.c_2
                (target as KycLoadingHandler).invoke(object : reactive.streams.Subscription {
                    override fun cancel() = subscription.cancel()
                    override fun request(n: Long) = subscription.l(n)
                })
            }
            else -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Unit).invoke(value)
        }
    }
}
