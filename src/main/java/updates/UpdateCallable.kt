package updates

import dj0.u_2
import dj0.w_2

/** Emits what the function gives for the value, on each subscription. */
class UpdateCallable(private val function: (Any?) -> Any, private val value: Any?) : w_2<Any> {
    override fun subscribe(emitter: u_2<Any>) {
        emitter.a(function(value))
    }
}
