/*
 * Maps each trimmed string from the upstream flow to true when it has any non-whitespace
 * character, by wrapping the downstream collector; nothing runs until collect is called.
 */
package app.zaldevio.codes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotBlankTextFlow(
        private val upstream: TrimmedTextFlow
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotBlankTextCollector(collector))
    }

    class NotBlankTextCollector(
            private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // An empty string emits false.
            downstream.emit(value.isNotBlank())
        }
    }
}
