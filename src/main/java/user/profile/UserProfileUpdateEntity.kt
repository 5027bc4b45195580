/*
 * Holds the fields for a partial profile update. Name, email and birth date are required, and it
 * has no phone or PEP fields.
 */
package user.profile

import java.time.LocalDate

data class UserProfileUpdateEntity(
    @JvmField val userId: String,
    @JvmField val name: String,
    @JvmField val email: String,
    @JvmField val dateOfBirth: LocalDate,
    @JvmField val country: String?,
    @JvmField val occupation: String?,
)
