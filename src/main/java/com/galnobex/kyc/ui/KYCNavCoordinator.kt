package com.galnobex.kyc.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.kyc.documentsscan.DocumentsScanNavContract
import app.kyc.navigation.KycNavCallbacks
import app.livedata2.SingleEventMutableLiveData
import com.galnobex.kyc.pep.ui.GalvaRelResultListener
import com.galnobex.kyc.status.ui.KYCStatusResult

/**
 * The KYC flow's router: status and occupation results move it on (occupation first unless skipped,
 * then PEP when the status asked for it, else the documents scan); PEP and scan results go through
 * their own sources and come out as HandlePEPResult and HandleDocumentScanResult.
 */
class KYCNavCoordinator(
    private val pepResults: GalvaRelResultListener,
    private val scanResults: DocumentsScanNavContract,
) : KycNavCallbacks {
    private val ownResults = SingleEventMutableLiveData<KYCNavResult>()
    private val results = MediatorLiveData<KYCNavResult>().apply {
        addSource(ownResults) { value = it }
        addSource(pepResults.resultLiveData) { value = KYCNavResult.HandlePEPResult(it) }
        addSource(scanResults.resultLiveData) { value = KYCNavResult.HandleDocumentScanResult(it) }
    }
    private var pepEnabled = false

    override fun getResultLiveData(): LiveData<KYCNavResult> = results

    override fun getResultKeys(): Set<String> =
        setOf("kyc-status-fragment-request-key", "result-key-kyc-occupation") + pepResults.resultKeys + scanResults.resultKeys

    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean = when (requestKey) {
        "kyc-status-fragment-request-key" -> {
            when (val result = bundle.getParcelable<KYCStatusResult>("status-result")) {
                is KYCStatusResult.StartVerification -> {
                    pepEnabled = result.isPEPEnabled
                    navigateWithResult(if (result.skipOccupation) afterOccupation() else KYCNavResult.OpenOccupation)
                }
                KYCStatusResult.Cancel -> navigateWithResult(KYCNavResult.Cancel)
                KYCStatusResult.Exit -> navigateWithResult(KYCNavResult.Exit)
                null -> Unit
            }
            true
        }
        "result-key-kyc-occupation" -> {
            navigateWithResult(afterOccupation())
            true
        }
        else -> pepResults.hasResultFor(bundle, requestKey) || scanResults.hasResultFor(bundle, requestKey)
    }

    private fun afterOccupation() = if (pepEnabled) KYCNavResult.OpenPep else KYCNavResult.OpenDocumentsScan

    override fun onCreate(savedInstance: Bundle?) {
        pepEnabled = savedInstance?.getBoolean("pep-enabled") ?: pepEnabled
        scanResults.restoreState(savedInstance)
    }

    override fun onSaveInstanceState(savedInstance: Bundle?) {
        savedInstance?.putBoolean("pep-enabled", pepEnabled)
        scanResults.onSaveInstanceState(savedInstance)
    }

    override fun onClose() = navigateWithResult(KYCNavResult.Cancel)

    /** The host opens the support chat; the flow ends as cancelled. */
    override fun finishAndLaunchSupportChat() = navigateWithResult(KYCNavResult.Cancel)

    /**
     * A scan result handed back by the host puts its step in front again; a PEP result handed back
     * (its declaration in front again, back from a category list) is done; any other result is sent out.
     */
    override fun navigateWithResult(result: KYCNavResult) {
        if (result is KYCNavResult.HandleDocumentScanResult) scanResults.showResult(result.result)
        else if (result !is KYCNavResult.HandlePEPResult) ownResults.sendEvent(result)
    }
}
