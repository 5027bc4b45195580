package app.kyc.documentsscan

import com.galnobex.kyc.documents_scan.KYCDocumentsScanNavController
import com.galnobex.kyc.documents_scan.domain.KYCDocumentsScanFileSession

class NeededDocumentsUploadCoroutine(
    private val navController: KYCDocumentsScanNavController,
    private val session: KYCDocumentsScanFileSession
) {
    suspend fun upload() {
        // Takes a copy of the map's keys at this moment. An empty map uploads an empty list.
        val docTypes = session.idDocumentFileMap.keys.toList()
        navController.uploadManager.uploadDocuments(docTypes)
    }
}
