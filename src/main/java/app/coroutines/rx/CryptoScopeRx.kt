package app.coroutines.rx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.rxSingle

/** A single over a suspending block (coroutines' rxSingle): the block runs on each subscription and its result is emitted. */
fun <T : Any> cryptoScope(block: suspend CoroutineScope.() -> T): sj0.a_2<T> {
    val single = rxSingle(block = block)
    return sj0.a_2(dj0.w_2 { emitter -> emitter.setDisposable(single.subscribe(emitter::onSuccess, emitter::onError)) })
}
