package reactive

import logging.Logger

/** Error handler for subscriptions whose failures are only logged. */
class ErrorConsumer private constructor() {
    companion object INSTANCE : io.reactivex.rxjava3.functions.Consumer<Throwable>, io.reactivex.functions.Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.logError(error)
        }
    }
}
