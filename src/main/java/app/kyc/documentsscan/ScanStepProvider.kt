package app.kyc.documentsscan

/**
 * step is of a non-null type, so every implementation must always supply a step.
 */
interface ScanStepProvider {
    val step: com.galnobex.kyc.documents_scan.KYCDocumentScanStep
}
