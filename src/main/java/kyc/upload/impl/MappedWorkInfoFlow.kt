/*
 * Flow that turns each work-info list from the upstream into a (documentId, first WorkInfo) pair
 * through MappedWorkInfoCollector, so empty lists produce no emission.
 */
package kyc.upload.impl

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedWorkInfoFlow(
    val upstream: Flow<List<WorkInfo>>,
    val documentId: String,
) : Flow<Pair<String, WorkInfo>> {

    override suspend fun collect(collector: FlowCollector<Pair<String, WorkInfo>>) {
        upstream.collect(
            MappedWorkInfoCollector(collector, documentId),
        )
    }
}
