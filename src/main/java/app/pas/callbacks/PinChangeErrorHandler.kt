/*
 * Dispatches a sign-up result to three callbacks: a Right value goes to onValue, and a Left is
 * read as an ApiResult and classified. Domain errors on the account side call onFailure.
 * SignUpError codes each map to an ErrorCode for onError. Every other failure, including
 * non-network results and non-domain errors, falls back to onFailure, so each Left triggers
 * exactly one callback.
 */
package app.pas.callbacks

import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2 as ErrorCode
import com.galnobex.mpsdk.pasapi.legacy.SignUpError
import com.galnobex.mpsdk.pasapi.legacy.SignUpErrorCode
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import result.ApiResult
import result.NetworkError

class PinChangeErrorHandler<T>(
    private val onFailure: () -> Unit,
    private val onValue: (Any?) -> Unit,
    private val onError: (ErrorCode) -> Unit
) : ij0.e_2<Either<*, *>> {
    override fun accept(t: Either<*, *>) {
        if (t is Either.Right) {
            onValue(t.value)
        }

        if (t is Either.Left) {
            // This cast throws ClassCastException if the Left holds anything other than an
            // ApiResult.
            val result = t.value as ApiResult<*>
            // consumed stays false unless a domain error was handled below, so the final onFailure
            // runs for everything else.
            var consumed = false
            if (result is NetworkError<*>) {
                ConsumableResult<ApiError<*>>()
                val apiError = result.error
                val isConsumed = when (apiError) {
                    is DomainApiError<*> -> {
                        // Side A is read as an AccountErrorSource and side B as a SignUpError. For
                        // example, LOW_DEVICE_SCORE reaches onError as ErrorCode.LOW_DEVICE_SCORE,
                        // while either account error ends in onFailure.
                        when (val error = apiError.error as Union.U2<*, *>) {
                            is Union.U2.A -> when (error.value as AccountErrorSource) {
                                AccountErrorSource.AccountLockedError -> ErrorCode.PHONE_DOESNT_MATCH_VERIFIED_PHONE
                                AccountErrorSource.UnverifiedUserIdentityError -> ErrorCode.PHONE_DOESNT_MATCH_VERIFIED_PHONE
                            }.run { onFailure() }

                            is Union.U2.B -> when ((error.value as SignUpError).code) {
                                SignUpErrorCode.INVALID_FIELD -> ErrorCode.INVALID_FIELD
                                SignUpErrorCode.PHONE_INELIGIBLE -> ErrorCode.PHONE_INELIGIBLE
                                SignUpErrorCode.LOW_DEVICE_SCORE -> ErrorCode.LOW_DEVICE_SCORE
                            }.run { onError(this) }
                        }
                        // Every domain error counts as handled, because each branch above has
                        // already called a callback.
                        true
                    }

                    else -> false
                }
                consumed = ConsumableResult.ConsumableNetworkError(apiError, isConsumed).consumed
            }
            // Reached for non-network results and for errors that are not domain errors.
            if (!consumed) onFailure()
        }
    }
}
