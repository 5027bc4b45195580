/*
 * Keeps one scan session that maps each expected document id to a document and, once captured, to
 * its file. setScannedDocuments must run first: it replaces any session with one whose documents
 * have no file yet, and registerFile then attaches files by id. Each change builds a new session
 * from a copied LinkedHashMap instead of changing the old one, so entry order is kept. The session
 * is carried across recreation by onSaveInstanceState and restoreState under one bundle key.
 */
package app.kyc.session

import android.os.Bundle

import com.galnobex.kyc.documents_scan.domain.KYCDocumentsScanFileSession
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocument
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType

import java.io.File
import java.util.LinkedHashMap

import kyc.documents2.KycDocumentsScanContract

private const val KEY_FILE_MANAGER_SESSION = "key-file-manager-session"

class KycSessionFileManager : KycDocumentsScanContract {

    private var session: KYCDocumentsScanFileSession? = null

    @Synchronized
    override fun getScanSession(): KYCDocumentsScanFileSession? {
        return session
    }

    override fun restoreState(bundle: Bundle) {
        session = bundle.getParcelable(KEY_FILE_MANAGER_SESSION)
    }

    @Synchronized
    override fun setScannedDocuments(map: LinkedHashMap<String, KYCVideoDocumentType>) {
        resetScan()
        // mapValues keeps the entry order of the given map, so documents stay in the order they
        // were passed in.
        val converted = map.mapValues { (id, type) ->
            KYCVideoDocument(id, type, null)
        }
        session = KYCDocumentsScanFileSession(idDocumentFileMap = LinkedHashMap(converted))
    }

    @Synchronized
    override fun resetScan() {
        session = null
    }

    @Synchronized
    override fun registerFile(documentId: String, documentFilePath: String) {
        // Throws IllegalStateException when there is no session, for example before
        // setScannedDocuments or after resetScan.
        check(getScanSession() != null) {
            "Session not initialized. Call initSession(Map<String, KYCVideoDocumentType>) first."
        }
        session = getScanSession()?.let { currentSession ->
            val updatedMap = LinkedHashMap(currentSession.idDocumentFileMap)
            // Unknown documents are ignored
            val document = updatedMap[documentId] ?: return
            val file = File(documentFilePath)
            updatedMap[documentId] = document.copy(document.id, document.type, file)
            KYCDocumentsScanFileSession(idDocumentFileMap = updatedMap)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(
            KEY_FILE_MANAGER_SESSION,
            getScanSession(),
        )
    }
}
