package com.galnobex.kyc.ui

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.kyc.documents_scan.KYCDocumentsScanNavResult
import kotlinx.parcelize.Parcelize

/** What a KYC screen asks the nav host to do next; kept on a back stack entry, hence Parcelable. */
sealed interface KYCNavResult : Parcelable {
    @Parcelize object Cancel : KYCNavResult
    @Parcelize object Exit : KYCNavResult
    @Parcelize object OpenOccupation : KYCNavResult
    @Parcelize object OpenPep : KYCNavResult
    @Parcelize object OpenDocumentsScan : KYCNavResult

    /** The bundle a PEP screen handed back with its fragment result. */
    @Parcelize data class HandlePEPResult(val result: Bundle) : KYCNavResult

    @Parcelize data class HandleDocumentScanResult(val result: KYCDocumentsScanNavResult) : KYCNavResult
}
