/*
 * Boolean view of an index flow: each collect subscribes upstream once, and a
 * PresenterStateCollector converts every index into a country-changed flag.
 */
package app.profile.bind

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PresenterStateFlow(
    private val upstream: Flow<Int>,
    private val presenter: ProfileEditViewModel,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            PresenterStateCollector(downstream = collector, presenter = presenter),
        )
    }

}
