// Stand-in for kotlinx.coroutines' channels ProduceKt under its shortened name: a is awaitClose.
package kn0

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object m_2 {
    suspend fun a(scope: ProducerScope<*>, block: () -> Unit) {
        scope.awaitClose(block)
    }
}
