/*
 * Holds a UserProfileRepository as a plain, publicly readable property.
 */
package domain.profile

class ProfileRepositoryHolder(
    val userProfileRepository: UserProfileRepository
)
