/*
 * Immutable user profile where userId and phoneNumber are non-null and every other field,
 * including phone verification and PEP data, may be null.
 */
package domain.profile

import com.galnobex.kyc.pep.domain.model.PepInfo
import com.galnobex.occupation.domain.UserOccupation
import region.Country
import java.time.LocalDate

data class UserProfile(
    val userId: String,
    val name: String?,
    val email: String?,
    val dateOfBirth: LocalDate?,
    val country: Country?,
    val phoneNumber: String,
    val occupation: UserOccupation?,
    val verifiedPhoneNumber: Boolean?,
    val pep: PepInfo?
)
