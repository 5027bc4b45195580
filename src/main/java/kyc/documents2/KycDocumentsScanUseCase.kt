/*
 * Holds a KycRepository supplied at construction and declares no other members.
 */
package kyc.documents2

import kyc2.KycRepository

class KycDocumentsScanUseCase(
    val kycRepository: KycRepository
)
