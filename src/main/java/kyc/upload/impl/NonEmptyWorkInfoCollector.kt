/*
 * Collector that drops any Updates value whose state map is empty and passes every other value
 * downstream unchanged.
 */
package kyc.upload.impl

import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyWorkInfoCollector(
    val downstream: FlowCollector<KYCDocumentUploadManager.Updates>,
) : FlowCollector<KYCDocumentUploadManager.Updates> {

    override suspend fun emit(value: KYCDocumentUploadManager.Updates) {
        // Returning here skips only this value, and later values from the upstream are still
        // checked.
        if (value.states.isEmpty()) {
            return
        }
        return downstream.emit(value)
    }
}
