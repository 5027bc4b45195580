/*
 * Flow that combines the per-document work-info flows and, through CombineWorkInfosTransform,
 * emits an Updates map each time any source emits once every source has emitted at least once.
 */
package kyc.upload.impl

import androidx.work.WorkInfo
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CombinedWorkInfoFlow(
    val flows: Array<Flow<Pair<String, WorkInfo>>>,
    val owner: DocumentUploadManagerImpl,
) : Flow<KYCDocumentUploadManager.Updates> {

    override suspend fun collect(collector: FlowCollector<KYCDocumentUploadManager.Updates>) {
        // Each call to collect starts a fresh collection of every source flow in the array.
        combineTransform(
            *flows,
            transform = CombineWorkInfosTransform(owner),
        )
        .collect(collector)
    }
}
