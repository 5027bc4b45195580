/*
 * Runs each queued suspend lambda as it is emitted, skipping nulls.
 */
package analytics.moengage.logger

import kotlinx.coroutines.flow.FlowCollector

internal object LambdaFlowCollector : FlowCollector<(suspend () -> Unit)?> {
    override suspend fun emit(value: (suspend () -> Unit)?) {
        value?.invoke()
    }
}
