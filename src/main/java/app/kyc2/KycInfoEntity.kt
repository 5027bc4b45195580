/*
 * KYC record that KycLocalDataSource saves and reads back. reason, identityDocument,
 * verificationExpirationDate and requiredPersonalDataConfirmation may be null, and all other
 * fields are required.
 */
package app.kyc2

import java.time.LocalDate

data class KycInfoEntity(
    @JvmField val id: Long,
    @JvmField val status: String,
    @JvmField val verificationLocked: Boolean,
    @JvmField val verificationAvailable: Boolean,
    @JvmField val pepEnabled: Boolean,
    @JvmField val reason: String?,
    @JvmField val identityDocument: IdentityDocumentEntity?,
    @JvmField val verificationNearExpiration: Boolean,
    @JvmField val verificationExpirationDate: LocalDate?,
    @JvmField val requiredPersonalDataConfirmation: RequiredDataConfirmationEntity?
)
