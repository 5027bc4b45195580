/*
 * Declares the operations for a documents scan session: registering files by key and name, setting
 * scanned document types keyed by string, resetting, and saving or restoring state through a
 * Bundle.
 */
package kyc.documents2

import android.os.Bundle
import com.galnobex.kyc.documents_scan.domain.KYCDocumentsScanFileSession
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType

interface KycDocumentsScanContract {
    fun registerFile(key: String, name: String)
    fun restoreState(savedInstanceState: Bundle)
    fun getScanSession(): KYCDocumentsScanFileSession?
    fun setScannedDocuments(scannedDocuments: LinkedHashMap<String, KYCVideoDocumentType>)
    fun resetScan()
    fun onSaveInstanceState(outState: Bundle)
}
