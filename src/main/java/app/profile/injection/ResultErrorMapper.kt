/*
 * Rebuilds a result Either while changing one error case. Success values and GenericError2 pass
 * through as they are. Inside an ApiFailure, only a DomainApiError changes: its error is wrapped
 * as the first option of a Union.U2 and placed in a new DomainApiError.
 */
package app.profile.injection

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU2First
import errors.DomainApiError
import errors.DomainError
import errors.NetworkError
import result.ApiFailure
import result.ApiResult
import result.GenericError2

class ResultErrorMapper : (Either<ApiResult<*>, *>) -> Either<ApiResult<*>, *> {
    override fun invoke(
        p1: Either<ApiResult<*>, *>,
    ): Either<ApiResult<*>, *> {
        return when (p1) {
            is Either.Right -> Either.Right(p1.value)
            is Either.Left -> {
                when (val left = p1.value) {
                    is GenericError2 -> Either.Left(left)
                    is ApiFailure -> {
                        // NetworkError and DomainError are reused as they are. The when has no
                        // else branch, so these three types are every case of the failure's error.
                        val inner = when (val apiError = left.error) {
                            is NetworkError -> apiError
                            is DomainError -> apiError
                            is DomainApiError -> DomainApiError(Union.U2.ofU2First<Any?, Nothing>(apiError.error))
                        }
                        Either.Left(ApiFailure(inner))
                    }
                }
            }
        }
    }
}
