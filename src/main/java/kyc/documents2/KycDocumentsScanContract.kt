package kyc.documents2

import android.os.Bundle
import com.galnobex.kyc.documents_scan.domain.KYCDocumentsScanFileSession

interface KycDocumentsScanContract {
    fun registerFile(key: String, name: String)
    fun restoreState(savedInstanceState: Bundle)
    fun getScanSession(): KYCDocumentsScanFileSession
    /**
     * A LinkedHashMap keeps the scanned documents in insertion order.
     */
    fun setScannedDocuments(scannedDocuments: LinkedHashMap<*, *>)
    fun resetScan()
    /**
     * outState may be null.
     */
    fun onSaveInstanceState(outState: Bundle?)
}
