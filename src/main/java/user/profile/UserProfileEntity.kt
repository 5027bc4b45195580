package user.profile

import java.time.LocalDate

/**
 * Only userId and phoneNumber are non-null; every other field may be absent.
 */
data class UserProfileEntity(
    val userId: String,
    val name: String?,
    val email: String?,
    val dateOfBirth: LocalDate?,
    val country: String?,
    val phoneNumber: String,
    val occupation: String?,
    val verifiedPhoneNumber: Boolean?,
    val pep: PepInfoEntity?,
)
