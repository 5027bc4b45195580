package app.kyc.documentsscan

/**
 * getStep() returns a non-null type, so every implementation must always supply a step.
 */
interface ScanStepProvider {
    fun getStep(): com.galnobex.kyc.documents_scan.KYCDocumentScanStep
}
