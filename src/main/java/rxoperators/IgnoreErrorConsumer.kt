package rxoperators

import io.reactivex.rxjava3.functions.Consumer

/** The error consumer of streams whose errors are already turned into values: it does nothing. */
class IgnoreErrorConsumer private constructor() : Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit

    companion object {
        @JvmField
        val INSTANCE = IgnoreErrorConsumer()
    }
}
