/*
 * Turns the upload statuses of the scanned documents into one screen state plus one-shot close
 * events. startUpload reads the document ids from the scan session and watches their upload states
 * under the given upload session. It reduces each snapshot to LOADING, ERROR or SUCCESS. LOADING
 * and ERROR go to uiState, while SUCCESS logs an analytics event and hands off to the verification
 * step. A retry swaps in a fresh session and starts watching again.
 */
package com.galnobex.kyc.documents_upload.ui

import analytics.KycVideoBlankAnalytics
import androidx.appcompat.app.c0_2
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.viewModelScope
import app.screen.BaseViewModel
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kyc.documents2.KycDocumentsScanContract
import kyc.documents2.KycDocumentsScanPresenter
import kyc2.KycInfoUseCase
import app.livedata.call as sendEvent
import app.livedata2.SingleEventMutableLiveData
import analytics4.LogFactory as AnalyticsEventFactory
import app.telemetry.LogSink
import analytics3.AnalyticsEvent

/**
 * ViewModel for uploading KYC documents.
 */
class KYCDocumentsUploadViewModel(
    val kycDocumentUploadManager: KYCDocumentUploadManager,
    val kycDocumentScanFileSessionManager: KycDocumentsScanContract,
    val fileSessionStore: KycDocumentsScanPresenter,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>,
    val getKycStatusUseCase: KycInfoUseCase
) : BaseViewModel() {

    /**
     * The three outcomes of the screen; LOADING is also the value uiState starts with.
     */
    enum class UploadState {
        LOADING, SUCCESS, ERROR
    }

    // Parent of the running upload collection, cancelled on retry
    private val scope = c0_2.d()

    private val _uiState = MutableStateFlow(UploadState.LOADING)
    val uiState = _uiState

    private val _successEvents = SingleEventMutableLiveData<Unit>()
    val successEvents = _successEvents
    private val _errorEvents = SingleEventMutableLiveData<Unit>()
    val errorEvents = _errorEvents

    /**
     * Holds the session last passed to startUpload or created on retry, so that the next retry can
     * cancel its uploads.
     */
    var uploadSession : KYCDocumentUploadManager.Session? = null
        private set

    /**
     * Returns without observing if there is no scan session or no document map; an empty map still
     * starts observation, with no ids.
     */
    fun startUpload(uploadSession: KYCDocumentUploadManager.Session) {
        val session = kycDocumentScanFileSessionManager.getScanSession() ?: return
        val documents = session.idDocumentFileMap?.values?.toList() ?: return
        this.uploadSession = uploadSession
        viewModelScope.launch(scope) {
            val documentIds =
                documents.mapTo(ArrayList()) { document -> document.id }
            val resultFlow = kycDocumentUploadManager.observeUploadState(
                uploadSession,
                documentIds
            ).mapLatest { snapshot ->
                val uploadStatuses = snapshot.states.values.toSet()
                // Branch order sets priority: statuses {IN_PROGRESS, FAILED} give ERROR, and only
                // a set holding none of FAILED, NOT_STARTED or IN_PROGRESS gives SUCCESS, so an
                // empty snapshot also counts as SUCCESS.
                when {
                    uploadStatuses.contains(KYCDocumentUploadManager.UploadStatus.FAILED) -> UploadState.ERROR
                    uploadStatuses.contains(KYCDocumentUploadManager.UploadStatus.NOT_STARTED)
                            || uploadStatuses.contains(KYCDocumentUploadManager.UploadStatus.IN_PROGRESS) -> UploadState.LOADING

                    else -> UploadState.SUCCESS
                }
            }
            // collectLatest abandons the handling of an older result once a newer one arrives.
            resultFlow.collectLatest { result ->
                when (result) {
                    UploadState.LOADING -> {
                        _uiState.emit(result)
                    }
                    // SUCCESS is not written to uiState here; the final state of the screen comes
                    // from the verification step.
                    UploadState.SUCCESS -> {
                        analyticsLogger.writeLog(
                            AnalyticsEventFactory.namedLog("KYC Verification Video Upload", KycVideoBlankAnalytics)
                        )
                        // Launched on viewModelScope rather than this coroutine, so the status
                        // refresh outlives the cancel below. The verification is requested, then
                        // the status read (its result is the screen's success or error).
                        viewModelScope.launch {
                            requestVerificationCoroutine()
                        }
                        // Stops observing, so that SUCCESS is handled once, even if a later
                        // snapshot would repeat it.
                        this@launch.cancel()
                    }
                    UploadState.ERROR -> {
                        // Observation stops at the first ERROR, so a later status change cannot
                        // move the screen back to LOADING.
                        this@launch.cancel()
                        _uiState.emit(result)
                    }
                }
            }
        }
    }

    /**
     * Only fires a one-shot event; whatever observes successEvents decides what closing does.
     */
    fun onSuccessCloseClick() {
        _successEvents.sendEvent()
    }

    fun onTryAgainClick() {
        c0_2.o(scope)
        // The old session's uploads are cancelled in their own coroutine, so the new session is
        // created and started without waiting for that.
        uploadSession?.let { session ->
            viewModelScope.launch {
                kycDocumentUploadManager.cancelAll(
                    session
                )
            }
        }
        val session = kycDocumentUploadManager.createSession()
        uploadSession = session
        startUpload(session)
        viewModelScope.launch {
            // The scanned documents are uploaded again under the fresh session.
            retryUploadCoroutine(session)
        }
    }

    fun onErrorCloseClick() {
        _errorEvents.sendEvent()
    }
}
