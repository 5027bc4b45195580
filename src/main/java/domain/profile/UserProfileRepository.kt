package domain.profile

import app.common2.Clearable
import app.either2.Either
import app.reactive2.NullableWrapper
import dj0.g_2
import errors.AccountErrorSource
import errors.ApiError

/**
 * A successful profile result can wrap null, so callers must handle a missing profile as well as
 * an ApiError.
 */
interface UserProfileRepository : Clearable {

    /**
     * Returns id of current user.
     */
    val currentUserId: String

    /**
     * Observes the user profile.
     */
    fun observeUserProfile(fromCache: Boolean, forceRefresh: Boolean): g_2<Either<ApiError<AccountErrorSource>, NullableWrapper<UserProfile>>>

    /**
     * Updates the user profile.
     */
    fun updateProfile(update: UserProfileUpdate, refresh: Boolean): dj0.t_2<Either<ApiError<AccountErrorSource>, Unit>>
}
