/*
 * Defines every navigation outcome a documents-scan screen can return, as one closed set of
 * Parcelable values. A `when` over the sealed type can therefore cover each case. Variants that
 * open a capture or upload screen also expose their typed scan step through ScanStepProvider. The
 * capture variants carry their progress and output location too.
 */
package com.galnobex.kyc.documents_scan

import android.os.Parcelable

import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededAddressMatch
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager

import kotlinx.parcelize.Parcelize

import app.kyc.documentsscan.ScanStepProvider

/**
 * Because the type is sealed, adding a variant makes every exhaustive `when` on it fail to compile
 * until the new case is handled.
 */
sealed interface KYCDocumentsScanNavResult : Parcelable {
    /**
     * This object carries no data, so Parcelize only has to restore the single instance.
     */
    @Parcelize
    object Close : KYCDocumentsScanNavResult

    @Parcelize
    data class ReturnToDocumentsNeeded(val documentsMatch: KYCDocumentsNeededAddressMatch) :
        KYCDocumentsScanNavResult

    @Parcelize
    object VerificationRequested : KYCDocumentsScanNavResult

    /**
     * idDocumentSide selects which side of the ID this capture is for, while outputDir and
     * fileName together name the target file.
     */
    @Parcelize
    data class OpenScanId(
        override val step: KYCDocumentScanStep.ScanID,
        val progress: Int,
        val idDocumentSide: KYCDocumentSide,
        val documentId: String,
        val outputDir: String,
        val fileName: String,
        val requireDocumentsAddressMatching: Boolean,
    ) : KYCDocumentsScanNavResult, ScanStepProvider

    @Parcelize
    data class OpenScanSelfie(
        override val step: KYCDocumentScanStep.TakeSelfie,
        val progress: Int,
        val documentId: String,
        val outputDir: String,
        val fileName: String,
    ) : KYCDocumentsScanNavResult, ScanStepProvider

    /**
     * The utility bill, bank statement and combined variants share the ScanDocument step type and
     * identical fields, so only the variant class tells them apart.
     */
    @Parcelize
    data class OpenScanUtilityBill(
        override val step: KYCDocumentScanStep.ScanDocument,
        val progress: Int,
        val documentId: String,
        val outputDir: String,
        val fileName: String,
    ) : KYCDocumentsScanNavResult, ScanStepProvider

    @Parcelize
    data class OpenScanBankStatement(
        override val step: KYCDocumentScanStep.ScanDocument,
        val progress: Int,
        val documentId: String,
        val outputDir: String,
        val fileName: String,
    ) : KYCDocumentsScanNavResult, ScanStepProvider

    @Parcelize
    data class OpenScanUtilityBillOrBankStatement(
        override val step: KYCDocumentScanStep.ScanDocument,
        val progress: Int,
        val documentId: String,
        val outputDir: String,
        val fileName: String,
    ) : KYCDocumentsScanNavResult, ScanStepProvider

    /**
     * Parcelize writes uploadSession into the parcel, so the Session type must itself be
     * parcelable.
     */
    @Parcelize
    data class OpenUploadDocuments(
        override val step: KYCDocumentScanStep.UploadingScreen,
        val uploadSession: KYCDocumentUploadManager.Session,
    ) : KYCDocumentsScanNavResult, ScanStepProvider

    @Parcelize
    object OpenCustomerSupport : KYCDocumentsScanNavResult
}
