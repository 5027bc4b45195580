package domain.profile

import com.galnobex.occupation.domain.UserOccupation
import region.Country
import java.time.LocalDate

/**
 * Object representing user details update.
 *
 * @param userId               Id of the user.
 * @param name                 Name of the user.
 * @param email                Email of the user.
 * @param dateOfBirth          Date of birth of the user.
 * @param country              Country of the user.
 */
data class UserProfileUpdate(
    val userId: String,
    val name: String,
    val email: String,
    val dateOfBirth: LocalDate,
    val country: Country,
    val occupation: UserOccupation?
)
