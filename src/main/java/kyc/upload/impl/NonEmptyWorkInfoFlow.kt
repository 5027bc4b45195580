/*
 * Flow wrapper that re-emits the upstream Updates stream through NonEmptyWorkInfoCollector, so its
 * collectors never receive an update with an empty state map.
 */
package kyc.upload.impl

import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyWorkInfoFlow(
    val upstream: Flow<KYCDocumentUploadManager.Updates>,
) : Flow<KYCDocumentUploadManager.Updates> {

    override suspend fun collect(collector: FlowCollector<KYCDocumentUploadManager.Updates>) {
        upstream.collect(
            NonEmptyWorkInfoCollector(collector),
        )
    }
}
