/*
 * Uploads the video documents of the current scan session again through the upload manager, and
 * sets the UI state to LOADING first.
 */
package com.galnobex.kyc.documents_upload.ui

import com.galnobex.kyc.documents_scan.domain.KYCDocumentsScanFileSession
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocument
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadViewModel.UploadState

suspend fun KYCDocumentsUploadViewModel.retryUploadCoroutine(session: KYCDocumentUploadManager.Session) {
    // If there is no scan session or no document map, the function returns without changing the UI
    // state.
    val documentScanFilesFromStore: KYCDocumentsScanFileSession = kycDocumentScanFileSessionManager.getScanSession()
        ?: return
    val documentFiles: List<KYCVideoDocument> =
        documentScanFilesFromStore.idDocumentFileMap?.values?.toList() ?: return
    uiState.value = UploadState.LOADING
    kycDocumentUploadManager.uploadVideoDocuments(session, documentFiles)
}
