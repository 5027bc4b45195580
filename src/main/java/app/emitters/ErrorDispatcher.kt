package app.emitters

import com.galnobex.mpsdk.api.io.exception.CommonNetworkException

/** Hands a failed call's error on to the Single emitter held as target (kind 1, the one used). */
class ErrorDispatcher(private val target: Any, private val kind: Int) : (CommonNetworkException) -> Unit {
    override fun invoke(error: CommonNetworkException) {
        (target as dj0.u_2<*>).b(error)
    }
}
