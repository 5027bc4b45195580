/*
 * Turns a (documentId, LiveData) pair into a flow of (documentId, WorkInfo) pairs: each list first
 * passes through WorkInfoLogger, then MappedWorkInfoFlow keeps its first entry.
 */
package kyc.upload.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class WorkInfoPairMapper(
    val owner: DocumentUploadManagerImpl,
) : (Pair<String, LiveData<List<WorkInfo>>>) -> Flow<Pair<String, WorkInfo>> {

    override fun invoke(pair: Pair<String, LiveData<List<WorkInfo>>>): Flow<Pair<String, WorkInfo>> {
        val (documentId, workInfos) = pair

        // asFlow observes the LiveData only while the resulting flow is being collected.
        val flow = workInfos.asFlow()

        return MappedWorkInfoFlow(
            upstream = flow.onEach(WorkInfoLogger(owner, documentId)),
            documentId = documentId,
        )
    }
}
