package suspending

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.rxSingle

/** A single that runs the suspending block on each subscription and emits its result. */
fun <T : Any> suspendSingle(block: suspend CoroutineScope.() -> T): dj0.t_2<T> =
    dj0.Interop.single(rxSingle(block = block))
