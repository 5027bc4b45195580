/*
 * Orders two video document types by the codes navController.documentTypeCode gives them. It
 * returns compareTo's negative, zero or positive result, so two types with equal codes compare as
 * 0.
 */
package app.kyc.documentsscan

import com.galnobex.kyc.documents_scan.KYCDocumentsScanNavController
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType

class VideoDocumentTypeComparator(
    private val navController: KYCDocumentsScanNavController
) : (KYCVideoDocumentType, KYCVideoDocumentType) -> Int {
    override fun invoke(
        o1: KYCVideoDocumentType,
        o2: KYCVideoDocumentType
    ): Int {
        val code1 = navController.documentTypeCode(o1)
        val code2 = navController.documentTypeCode(o2)
        return code1.compareTo(code2)
    }
}
