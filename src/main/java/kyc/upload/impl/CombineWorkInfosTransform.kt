/*
 * Transform for a combined flow that turns the latest (documentId, WorkInfo) pair from each source
 * into one Updates value, mapping each document id to the upload state the owner derives from its
 * work state.
 */
package kyc.upload.impl

import androidx.work.WorkInfo
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import kotlinx.coroutines.flow.FlowCollector

class CombineWorkInfosTransform(
    val owner: DocumentUploadManagerImpl,
) : suspend (FlowCollector<KYCDocumentUploadManager.Updates>, Array<Pair<String, WorkInfo>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<KYCDocumentUploadManager.Updates>,
        values: Array<Pair<String, WorkInfo>>,
    ) {
        // toMap keeps the last pair when a document id repeats, and an empty array gives an empty
        // map.
        val map = values
            .toMap()
            .mapValues { (_, workInfo) -> owner.toUploadState(workInfo.state) }
        collector.emit(
            KYCDocumentUploadManager.Updates(map),
        )
        return
    }
}
