/*
 * Result source for KYCDocumentsScanNavResult that also shows a result and restores and saves
 * state through nullable Bundles.
 */
package app.kyc.documentsscan

import android.os.Bundle
import navigation.NavResultSource

interface DocumentsScanNavContract : NavResultSource<com.galnobex.kyc.documents_scan.KYCDocumentsScanNavResult> {
    fun showResult(result: com.galnobex.kyc.documents_scan.KYCDocumentsScanNavResult)
    fun restoreState(bundle: Bundle?)
    fun onSaveInstanceState(bundle: Bundle?)
}
