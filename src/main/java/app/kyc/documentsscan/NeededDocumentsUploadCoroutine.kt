package app.kyc.documentsscan

import com.galnobex.kyc.documents_scan.KYCDocumentsScanNavController
import com.galnobex.kyc.documents_scan.domain.KYCDocumentsScanFileSession
import kotlinx.coroutines.CoroutineScope

class NeededDocumentsUploadCoroutine(
    private val navController: KYCDocumentsScanNavController,
    private val session: KYCDocumentsScanFileSession
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Takes a copy of the map's keys at this moment. An empty map passes an empty list.
        val docTypes = session.idDocumentFileMap.keys.toList()
        navController.kycDocumentUploadManager.cancelAll(docTypes)
    }
}
