package domain.profile

import app.either2.Either
import dj0.g_2
import errors.AccountErrorSource
import errors.ApiError
import oj0.h0_2
import oj0.s_2

class ProfileFlowProvider(val userProfileRepository: UserProfileRepository) {
    /**
     * Observable for account profile.
     *
     * @return Emits profile when response is successful.
     *         Emits error if repository returns error.
     */
    fun observeProfile(fromCache: Boolean = false, forceRefresh: Boolean = true): g_2<Either<ApiError<AccountErrorSource>, UserProfile>> {
        val profiles = userProfileRepository.observeUserProfile(fromCache, forceRefresh)
        // Unwraps the NullableWrapper: Right(wrapper) becomes Right(wrapper.value), which may be
        // null; Left is returned as is.
        val unwrapped = h0_2(profiles) { result ->
            when (result) {
                is Either.Left -> result
                is Either.Right -> Either.Right(result.value.value)
            }
        }
        // Skips successful results that carry no profile.
        val present = s_2(unwrapped) { result ->
            when (result) {
                is Either.Left -> true
                is Either.Right -> result.value != null
            }
        }
        // The !! relies on the preceding predicate, which lets a Right through only when it holds a
        // non-null profile.
        return h0_2(present) { result ->
            when (result) {
                is Either.Left -> result
                is Either.Right -> Either.Right(result.value!!)
            }
        }
    }
}
