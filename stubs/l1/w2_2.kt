// Stand-in for the effect produceState launches, under its shortened name: runs the producer on the state.
package l1

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class w2_2(private val producer: x2_2, private val state: MutableState<Any?>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = producer.invoke(state)
}
