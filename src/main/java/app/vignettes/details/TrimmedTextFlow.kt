/*
 * Strips leading and trailing whitespace from each upstream string before passing it on, so "  ab
 * " becomes "ab"; each collect starts a new upstream collection.
 */
package app.vignettes.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrimmedTextFlow(private val upstream: Flow<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TrimmedTextCollector(collector))
    }

    class TrimmedTextCollector(private val collector: FlowCollector<String>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            collector.emit(value.trim())
        }
    }

}
