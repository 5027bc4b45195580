package app.kyc2

import java.time.LocalDate

/**
 * expirationDate may be null. nearExpirationDate is a separate stored flag, not computed from it
 * here.
 */
data class IdentityDocumentEntity(
    val status: String,
    val expirationDate: LocalDate?,
    val nearExpirationDate: Boolean
)
