package app.kyc2

import java.time.LocalDate

/**
 * reason, identityDocument, verificationExpirationDate and requiredPersonalDataConfirmation may be
 * null. verificationNearExpiration is stored, not derived from the date.
 */
data class KycInfoEntity(
    val id: Long,
    val status: String,
    val verificationLocked: Boolean,
    val verificationAvailable: Boolean,
    val pepEnabled: Boolean,
    val reason: String?,
    val identityDocument: IdentityDocumentEntity?,
    val verificationNearExpiration: Boolean,
    val verificationExpirationDate: LocalDate?,
    val requiredPersonalDataConfirmation: RequiredDataConfirmationEntity?
)
