package user.profile

import app.either2.Either
import errors.ApiError
import rx.single.supplier.f_2
import pj0.k_2

/**
 * Every call returns its outcome as an Either: ApiError on the left, the result on the right.
 */
abstract class UserProfileRepository {
    abstract fun fetchProfile(): f_2<Either<ApiError, UserProfileEntity>>
    abstract fun updateProfile(userProfile: UserProfileEntity): f_2<Either<ApiError, UserProfileEntity>>
/**
 * A Right carries only Unit, so no updated profile comes back.
 */
abstract fun updateProfileDetails(userProfileUpdates: UserProfileUpdateEntity): f_2<Either<ApiError, Unit>>
abstract fun getSchedulerProvider(): k_2<*>
}
