package app.emitters

import com.galnobex.mpsdk.api.io.exception.CommonNetworkException

/**
 * A network error handler that ends a single: kind 1 (the only one used) hands the error to the
 * SingleCreate emitter it holds.
 */
class ErrorDispatcher(private val target: Any?, private val kind: Int) : (CommonNetworkException) -> Unit {
    override fun invoke(error: CommonNetworkException) {
        (target as dj0.u_2<*>).b(error)
    }
}
