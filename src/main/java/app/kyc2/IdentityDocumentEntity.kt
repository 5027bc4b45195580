/*
 * Identity document record: status text, optional expiration date and a near-expiration flag.
 */
package app.kyc2

import java.time.LocalDate

data class IdentityDocumentEntity(
    @JvmField val status: String,
    @JvmField val expirationDate: LocalDate?,
    @JvmField val nearExpirationDate: Boolean
)
