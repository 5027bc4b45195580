package d40

import domain.ProfileRepository2

/**
 * Holds the profile repository for the profile screen and has no logic of its own.
 */
class ProfileRepository(
    val profileApi: ProfileRepository2
)
