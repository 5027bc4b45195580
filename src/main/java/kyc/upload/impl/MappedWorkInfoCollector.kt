/*
 * Collector that forwards only the first WorkInfo of each list, paired with the held document id.
 */
package kyc.upload.impl

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class MappedWorkInfoCollector(
    val downstream: FlowCollector<Pair<String, WorkInfo>>,
    val documentId: String,
) : FlowCollector<List<WorkInfo>> {

    override suspend fun emit(value: List<WorkInfo>) {
        // For an empty list the elvis return exits early, so nothing is emitted for that value.
        return downstream.emit(
            value.firstOrNull()?.let { documentId to it } ?: return,
        )
    }
}
