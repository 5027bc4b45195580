/*
 * Turns each trimmed string from the upstream flow into a Boolean that is true only when the
 * string is not blank, through a wrapping collector.
 */
package app.zaldevio.codes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotBlankValueFlow(private val upstream: TrimmedValueFlow) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotBlankValueCollector(collector))
    }

    class NotBlankValueCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Gives the same result as isNotBlank, so "  " emits false.
            return downstream.emit(!value.isBlank())
        }
    }
}
