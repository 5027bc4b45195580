/*
 * Drives the KYC video-scan flow: it holds the queue of scan steps, the upload session and a
 * coroutine scope built from the parent scope plus job. The result handler fills steps and
 * uploadSession, then takes steps one at a time through pollNextStep. Each capture goes to
 * onDocumentCaptured, which registers the file with sessionManager and uploads it in the
 * background. Both steps and uploadSession stay null until set from outside, so they must be set
 * before captures arrive.
 */
package com.galnobex.kyc.documents_scan

import android.app.Application

import androidx.appcompat.app.c0_2

import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import dispatching.dispatcherOf
import kyc.documents2.KycDocumentsScanContract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

import java.util.LinkedList

class KYCDocumentsScanNavController(
    application: Application,
    parentScope: CoroutineScope,
    val sessionManager: KycDocumentsScanContract,
    val kycDocumentUploadManager: KYCDocumentUploadManager,
) {
    private val config: DispatcherFactory = DefaultDispatcherFactory
    val job = c0_2.d()
    val coroutineScope: CoroutineScope = parentScope + job
    var steps: LinkedList<KYCDocumentScanStep>? = null
    var uploadSession: KYCDocumentUploadManager.Session? = null

    /**
     * Read once at construction. Uses the internal cacheDir when externalCacheDir is null, which
     * happens when shared storage is not available.
     */
    val outputDir = run {
        application.externalCacheDir ?: application.cacheDir
    }.absolutePath

    /**
     * Gives each remaining step an equal share of 100, based on the queue size at the time of the
     * call: 4 queued gives 25, an empty queue is treated as 1 and gives 100, and a null queue
     * gives 0.
     */
    val stepProgress: Int
        get() {
            val steps = steps ?: return 0
            return 100 / steps.size.coerceAtLeast(1)
        }

    /**
     * Throws IllegalStateException while steps is null. Once the queue is empty, LinkedList.poll
     * returns null.
     */
    fun pollNextStep(): KYCDocumentScanStep? {
        val steps = this.steps
        checkNotNull(steps) { "Controller is not initialized." }
        return steps.poll()
    }

    fun onDocumentCaptured(documentId: String, outputFilePath: String) {
        sessionManager.registerFile(documentId, outputFilePath)
        val scanSession = sessionManager.getScanSession()
        // Nothing is uploaded if there is no scan session or the documentId has no entry in its
        // idDocumentFileMap.
        if (scanSession != null) {
            val document = scanSession.idDocumentFileMap[documentId]
            if (document != null) {
                coroutineScope.launch {
                    withContext(dispatcherOf(config)) {
                        // Requires uploadSession to be set first; the handler does this before it
                        // builds the step queue.
                        kycDocumentUploadManager.uploadVideoDocument(uploadSession!!, document)
                    }
                }
            }
        }
    }

    // Sort key that fixes the order in which document types are scanned.
    fun documentTypeCode(type: KYCVideoDocumentType): Int {
        // The when has no else branch, so a new KYCVideoDocumentType case will not compile until
        // it gets a code here. Every ID side maps to 1.
        return when (type) {
            is KYCVideoDocumentType.ID -> 1
            KYCVideoDocumentType.UtilityBill -> 2
            KYCVideoDocumentType.BankStatement -> 3
            KYCVideoDocumentType.UtilityBillOrBankStatement -> 4
            KYCVideoDocumentType.Selfie -> 5
        }
    }
}
