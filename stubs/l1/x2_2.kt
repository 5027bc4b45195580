// Stand-in for the producer collectAsState hands to produceState, under its shortened name: collects the flow into the state, in the given context.
package l1

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class x2_2(private val context: CoroutineContext, private val flow: Flow<Any?>, continuation: Continuation<*>?) {
    suspend fun invoke(state: MutableState<Any?>) {
        if (context == EmptyCoroutineContext) flow.collect { state.value = it }
        else withContext(context) { flow.collect { state.value = it } }
    }
}
