/*
 * Stores a complete profile. Only userId and phoneNumber are required, and the PEP data sits
 * nested in PepInfoEntity.
 */
package user.profile

import java.time.LocalDate

data class UserProfileEntity(
    @JvmField val userId: String,
    @JvmField val name: String?,
    @JvmField val email: String?,
    @JvmField val dateOfBirth: LocalDate?,
    @JvmField val country: String?,
    @JvmField val phoneNumber: String,
    @JvmField val occupation: String?,
    @JvmField val verifiedPhoneNumber: Boolean?,
    @JvmField val pep: PepInfoEntity?,
)
