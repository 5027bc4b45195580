/*
 * Turns fragment results, each a request key plus a Bundle, into changes to the controller's step
 * queue and into navigation results exposed through getResultLiveData. The documents-needed result
 * has to come first: it creates the upload session, starts the background upload coroutine, builds
 * the ordered step queue and opens the first step. Each capture result then reports its file to
 * the controller, logs analytics, polls the next step and hands it to emitOpenStep. emitOpenStep
 * maps the step to a nav result. The upload result ends the flow. onSaveInstanceState and
 * restoreState round-trip the queue, the upload session and the session manager's state under
 * "key-controller".
 */
package com.galnobex.kyc.documents_scan

import android.os.Bundle

import androidx.appcompat.app.c0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2

import logging.AppLogger

import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededAddressMatch
import com.galnobex.kyc.documents_needed.ui.KycDocumentsNeededResult
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager

import app.kyc.documentsscan.DocumentsScanNavContract
import app.kyc.documentsscan.NeededDocumentsUploadCoroutine
import app.kyc.documentsscan.ScanStepProvider as OpenScanStep

import analytics.KycDocumentTypesAnalytics
import analytics.kycVideoRecordingEvent

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.UUID

import androidx.datastore.preferences.protobuf.n_2
import app.telemetry.LogSink
import analytics3.AnalyticsEvent
import analytics4.LogFactory

internal class KYCDocumentsScanResultHandler(
    private val controller: KYCDocumentsScanNavController,
    private val analyticsLogger: LogSink<AnalyticsEvent, n_2>,
) : DocumentsScanNavContract {
    private val logger = AppLogger.getInstance()
    /**
     * The same object is returned by getResultLiveData; every nav result this class produces is
     * passed to it through m.
     */
    private val navResults: n0_2<KYCDocumentsScanNavResult> = n0_2()
    /**
     * hasResultFor rejects any key outside this set. getResultKeys returns the same set, so the
     * keys listened for and the keys handled always agree.
     */
    private val requestKeys: Set<String> = setOf(
        "request-key-kyc-id-capture",
        "request-key-kyc-documents-needed",
        "request-key-kyc-document-capture-fragment",
        "request-key-kyc-selfie-capture-fragment",
        "key-upload-documents"
    )

    /**
     * Only OpenScanStep results matter here. Their step goes back to the head of the queue, so the
     * next poll returns it again. Nothing happens while steps is null.
     */
    override fun showResult(destinationNavResult: KYCDocumentsScanNavResult) {
        if (destinationNavResult !is OpenScanStep) return
        val step = destinationNavResult.step
        controller.steps?.addFirst(step)
    }

    override fun getResultLiveData(): LiveData<KYCDocumentsScanNavResult> = navResults
    override fun getResultKeys(): Set<String> = requestKeys

    /**
     * Returns true when the bundle was handled. Returns false for an unknown key, and also when
     * the bundle lacks a required entry; in that case the queue is not advanced.
     */
    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean {
        if (!requestKeys.contains(requestKey)) {
            return false
        }
        val currentStep = controller.steps?.peek()
        when (requestKey) {
            "request-key-kyc-id-capture" -> {
                logEvent("id card capture result")
                val output = bundle.getParcelable<KYCIDCaptureFragment.Output>("output") ?: return false
                when (output) {
                    KYCIDCaptureFragment.Output.MismatchSelected -> {
                        logEvent("documents address mismatch selected")
                        // Goes back to the documents-needed screen without polling, so the queue
                        // is left as it was.
                        navResults.m(KYCDocumentsScanNavResult.ReturnToDocumentsNeeded(KYCDocumentsNeededAddressMatch.NOT_MATCHING))
                    }

                    is KYCIDCaptureFragment.Output.VideoCaptured -> {
                        logEvent("id document captured")
                        // The file is registered and its upload started before the next step is
                        // polled. Polling removes that step from the queue, so emitOpenStep then
                        // peeks at the step after it.
                        controller.onDocumentCaptured(output.documentId, output.outputFile)
                        analyticsLogger.log(
                            kycVideoRecordingEvent(KYCVideoDocumentType.ID(output.documentSide))
                        )
                        val nextStep = controller.pollNextStep()!!
                        emitOpenStep(nextStep)
                    }

                    KYCIDCaptureFragment.Output.OpenCustomerSupport -> {
                        logEvent("open customer support")
                        navResults.m(KYCDocumentsScanNavResult.OpenCustomerSupport)
                    }
                }

                // True for every Output variant, including the ones that do not advance the queue.
                return true
            }

            "request-key-kyc-selfie-capture-fragment" -> {
                logEvent("selfie captured")
                val videoOutput = bundle.getString("selfie-video-output") ?: return false
                // Both the video path and the document id are required; if either is missing,
                // nothing is registered or polled.
                val documentId = bundle.getString("document-id") ?: return false
                logEvent("selfie captured")
                controller.onDocumentCaptured(documentId, videoOutput)
                analyticsLogger.log(
                    kycVideoRecordingEvent(KYCVideoDocumentType.Selfie)
                )
                val nextStep = controller.pollNextStep()!!
                emitOpenStep(nextStep)
                return true
            }

            "request-key-kyc-document-capture-fragment" -> {
                logEvent("address document captured")
                val videoOutput = bundle.getString("document-video-output") ?: return false
                // As in the selfie branch, both strings must be present before the capture is
                // registered and the queue advances.
                val documentId = bundle.getString("document-id") ?: return false
                logEvent("address document captured")
                controller.onDocumentCaptured(documentId, videoOutput)
                analyticsLogger.log(
                    kycVideoRecordingEvent(KYCVideoDocumentType.UtilityBillOrBankStatement)
                )
                val nextStep = controller.pollNextStep()!!
                emitOpenStep(nextStep)
                return true
            }

            "request-key-kyc-documents-needed" -> {
                val result = bundle.getParcelable<KycDocumentsNeededResult>("documents-needed") ?: return false
                // Both the parcel and its documentsNeeded list must be non-null; otherwise no
                // session or queue is created.
                val documentTypes = result.documentsNeeded ?: return false
                logEvent("needed documents determined")
                // Created before any step opens, so the uploadSession!! in onDocumentCaptured and
                // in the UploadingScreen branch of emitOpenStep both find a value.
                controller.uploadSession = controller.kycDocumentUploadManager.createSession()
                // The background upload coroutine runs in the controller's scope and is launched
                // only when a scan session already exists.
                controller.sessionManager.getScanSession()?.let { session ->
                    controller.coroutineScope.launch(block = NeededDocumentsUploadCoroutine(controller, session))
                }
                // Maps each step's random documentId to its type. The same id serves as the step's
                // fileName. The map keeps insertion order, which follows the sorted order of the
                // types.
                val fileMap = LinkedHashMap<String, KYCVideoDocumentType>()
                val steps = ArrayList<KYCDocumentScanStep>()
                // Address documents are all types other than ID and selfie.
                val addressDocumentsCount = documentTypes.count {
                    it !is KYCVideoDocumentType.ID && it !is KYCVideoDocumentType.Selfie
                }
                // sortedBy is stable, so ID sides keep their incoming order. For example, [Selfie,
                // UtilityBill, ID(FRONT), ID(BACK)] becomes [ID(FRONT), ID(BACK), UtilityBill,
                // Selfie].
                val sortedDocumentTypes = documentTypes.sortedBy { controller.documentTypeCode(it) }
                for (documentType in sortedDocumentTypes) {
                    when (documentType) {
                        // The three address-document types are the only ones that become
                        // ScanDocument steps; emitOpenStep relies on this.
                        KYCVideoDocumentType.BankStatement, KYCVideoDocumentType.UtilityBill, KYCVideoDocumentType.UtilityBillOrBankStatement -> {
                            val documentId = UUID.randomUUID().toString()
                            fileMap[documentId] = documentType
                            steps.add(
                                KYCDocumentScanStep.ScanDocument(
                                    documentId = documentId,
                                    outputDir = controller.outputDir,
                                    fileName = documentId,
                                    documentNeeded = documentType
                                )
                            )
                        }

                        is KYCVideoDocumentType.ID -> {
                            val documentId = UUID.randomUUID().toString()
                            // requireDocumentsMatching is true only for the front side when exactly one
                            // address document is needed. [ID(FRONT), UtilityBill] gives true;
                            // adding BankStatement gives false.
                            steps.add(
                                KYCDocumentScanStep.ScanID(
                                    documentId = documentId,
                                    outputDir = controller.outputDir,
                                    fileName = documentId,
                                    documentNeeded = documentType,
                                    requireDocumentsMatching = documentType.side == KYCDocumentSide.FRONT && addressDocumentsCount == 1
                                )
                            )
                            fileMap[documentId] = documentType
                        }

                        KYCVideoDocumentType.Selfie -> {
                            val documentId = UUID.randomUUID().toString()
                            steps.add(
                                KYCDocumentScanStep.TakeSelfie(
                                    documentId = documentId,
                                    outputDir = controller.outputDir,
                                    fileName = documentId,
                                    documentNeeded = documentType
                                )
                            )
                            fileMap[documentId] = documentType
                        }
                    }
                }
                // Always added last, so the upload screen follows every scan. For the example
                // above, the queue holds 5 steps.
                steps.add(KYCDocumentScanStep.UploadingScreen)
                // Set before the first step opens, so every id that a capture fragment later
                // reports is already in the map given to sessionManager.
                controller.sessionManager.setScannedDocuments(fileMap)
                // Replaces any earlier queue. A LinkedList supports the poll, peek and addFirst
                // used by this class.
                controller.steps = LinkedList(steps)
                c0_2.o(controller.job)
                analyticsLogger.log(
                    LogFactory.create("KYC Verification Started", KycDocumentTypesAnalytics(documentTypes))
                )
                // After this poll, 4 of the 5 example steps remain, so the first screen gets
                // stepProgress 25.
                emitOpenStep(controller.pollNextStep()!!)
                return true
            }

            "key-upload-documents" -> {
                logEvent("documents uploaded")
                logEvent("finished")
                // getBoolean defaults to false, so a missing flag closes the flow. In that case
                // the scan state and the scope are kept, whereas on submission they are reset and
                // cancelled.
                val navResult = if (bundle.getBoolean("kyc-documents-submitted")) {
                    controller.sessionManager.resetScan()
                    controller.coroutineScope.cancel()
                    KYCDocumentsScanNavResult.VerificationRequested
                } else {
                    KYCDocumentsScanNavResult.Close
                }
                navResults.m(navResult)
                return true
            }
        }
        return false
    }

    private fun logEvent(message: String) {
        // Every message is prefixed, so "selfie captured" is logged as "KYC selfie captured".
        val formattedMessage = "KYC ".plus(message)
        logger.log(formattedMessage)
    }

    private fun emitOpenStep(step: KYCDocumentScanStep) {
        val navLiveData = navResults
        // Called after the step has been polled, so stepProgress and peek both see only the steps
        // after it.
        val navResult: KYCDocumentsScanNavResult = when (step) {
            is KYCDocumentScanStep.ScanID -> {
                // With ID(FRONT) and ID(BACK) queued, polling the first leaves the second at the
                // head, so the first opens as FRONT. The second then sees a non-ID head and opens
                // as BACK, so a queue with a single ID step opens that step as BACK.
                val steps = controller.steps
                checkNotNull(steps) { "Controller is not initialized." }
                // Front side when another ID scan is queued right after this one.
                val side = if (steps.peek() is KYCDocumentScanStep.ScanID) KYCDocumentSide.FRONT else KYCDocumentSide.BACK
                KYCDocumentsScanNavResult.OpenScanId(
                    step = step,
                    progress = controller.stepProgress,
                    idDocumentSide = side,
                    documentId = step.documentId,
                    outputDir = step.outputDir,
                    fileName = step.fileName,
                    requireDocumentsAddressMatching = step.requireDocumentsMatching
                )
            }

            is KYCDocumentScanStep.ScanDocument -> {
                // ID or Selfie here returns without emitting anything; the documents-needed branch
                // never builds such a ScanDocument.
                when (step.documentNeeded) {
                    is KYCVideoDocumentType.BankStatement -> {
                        KYCDocumentsScanNavResult.OpenScanBankStatement(
                            step = step,
                            progress = controller.stepProgress,
                            documentId = step.documentId,
                            outputDir = step.outputDir,
                            fileName = step.fileName
                        )
                    }

                    is KYCVideoDocumentType.UtilityBill -> {
                        KYCDocumentsScanNavResult.OpenScanUtilityBill(
                            step = step,
                            progress = controller.stepProgress,
                            documentId = step.documentId,
                            outputDir = step.outputDir,
                            fileName = step.fileName
                        )
                    }

                    is KYCVideoDocumentType.UtilityBillOrBankStatement -> {
                        KYCDocumentsScanNavResult.OpenScanUtilityBillOrBankStatement(
                            step = step,
                            progress = controller.stepProgress,
                            documentId = step.documentId,
                            outputDir = step.outputDir,
                            fileName = step.fileName
                        )
                    }

                    is KYCVideoDocumentType.ID, KYCVideoDocumentType.Selfie -> return
                }
            }

            is KYCDocumentScanStep.TakeSelfie -> {
                KYCDocumentsScanNavResult.OpenScanSelfie(
                    step = step,
                    progress = controller.stepProgress,
                    documentId = step.documentId,
                    outputDir = step.outputDir,
                    fileName = step.fileName
                )
            }

            is KYCDocumentScanStep.UploadingScreen -> {
                // Needs an upload session, which is set either by the documents-needed branch or
                // by restoreState.
                val uploadSession = controller.uploadSession!!
                KYCDocumentsScanNavResult.OpenUploadDocuments(step, uploadSession)
            }
        }
        navLiveData.m(navResult)
    }

    /**
     * Reads what onSaveInstanceState wrote. uploadSession is overwritten even when "key-session"
     * is absent, but the queue and the session manager are replaced only when their entries are
     * present.
     */
    override fun restoreState(bundle: Bundle?) {
        val controllerBundle = bundle?.getBundle("key-controller")
        controllerBundle?.let {
            controller.uploadSession =
                controllerBundle.getParcelable<KYCDocumentUploadManager.Session>("key-session")

            controllerBundle.getBundle("key-file-session-manager")?.let {
                controller.sessionManager.restoreState(it)
            }

            val steps =
                controllerBundle.getParcelableArrayList<KYCDocumentScanStep>("key-steps")
            if (steps != null) {
                controller.steps = LinkedList(steps)
            }
        }
    }

    override fun onSaveInstanceState(context: Bundle?) {
        val controllerBundle = Bundle()
        // Only the steps not yet polled are saved; a null queue is stored as null.
        controllerBundle.putParcelableArrayList("key-steps", controller.steps?.let { ArrayList(it) })
        controllerBundle.putParcelable("key-session", controller.uploadSession)
        val sessionManagerBundle = Bundle()
        controller.sessionManager.onSaveInstanceState(sessionManagerBundle)
        controllerBundle.putBundle("key-file-session-manager", sessionManagerBundle)
        // Nothing is saved when the target bundle is null.
        context?.putBundle("key-controller", controllerBundle)
    }
}
