/*
 * Wraps an upstream string flow so that every emitted value is trimmed before it is handed to the
 * downstream collector.
 */
package app.zaldevio.codes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.u0_2

class TrimmedValueFlow(private val upstream: u0_2<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TrimmedValueCollector(collector))
    }

    class TrimmedValueCollector(private val downstream: FlowCollector<String>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // A value of "  12 " reaches downstream as "12".
            return downstream.emit(value.trim())
        }
    }
}
