/*
 * Wraps an upstream string flow so that each value reaches the downstream collector with leading
 * and trailing whitespace removed.
 */
package app.zaldevio.codes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.u0_2

class TrimmedTextFlow(
        private val upstream: u0_2<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TrimmedTextCollector(collector))
    }

    class TrimmedTextCollector(
            private val downstream: FlowCollector<String>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // For example, " ab " is passed on as "ab", and an all-space value becomes empty.
            downstream.emit(value.trim())
        }
    }
}
