package user.profile

import java.time.LocalDate

/**
 * Unlike the profile, name, email and dateOfBirth are required, and phoneNumber is not included.
 */
data class UserProfileUpdateEntity(
    val userId: String,
    val name: String,
    val email: String,
    val dateOfBirth: LocalDate,
    val country: String?,
    val occupation: String?,
)
