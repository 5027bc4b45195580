/*
 * Routes the Either result of an account call to two callbacks: a Right runs onSuccess, and a Left
 * is turned into an ErrorCode for onError. Domain errors are split by the two sides of their
 * Union. The account side handles a locked account itself, and the activation-code side maps each
 * of its codes. Every Left that no branch claims is reported as GENERIC_ERROR, so each failure
 * produces exactly one onError call.
 */
package app.pas.callbacks

import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2 as ErrorCode
import com.galnobex.mpsdk.pasapi.legacy.RequestActivationCodeError
import com.galnobex.mpsdk.pasapi.legacy.RequestActivationCodeErrorCode
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import errors.ErrorMapper

class AccountErrorHandler<T>(
    private val onSuccess: () -> Unit,
    private val onError: (ErrorCode) -> Unit
) : ij0.e_2<Either<ApiError<*>, Unit>> {
    override fun accept(t: Either<ApiError<*>, Unit>) {
        if (t is Either.Right) {
            onSuccess()
        }

        if (t is Either.Left) {
            ConsumableResult<ApiError<*>>()
            val apiError = t.value
            // isConsumed is true only when a specific onError call has already been made, which
            // stops the generic fallback below from reporting a second time.
            val isConsumed = when (apiError) {
                is DomainApiError<*> -> when (val error = apiError.error as Union.U2<*, *>) {
                    is Union.U2.A -> {
                        // For example, a locked account reports ACCOUNT_LOCKED, while
                        // UNVERIFIED_USER_IDENTITY reports nothing here and falls through to
                        // GENERIC_ERROR.
                        when (ErrorMapper.toErrorCode(error.value as AccountErrorSource)) {
                            AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED -> {
                                onError(ErrorCode.ACCOUNT_LOCKED)
                                true
                            }
                            AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY -> false
                        }
                    }

                    is Union.U2.B -> {
                        // Each of the three activation-code values maps to its own ErrorCode, and
                        // every branch counts as consumed.
                        val code = when ((error.value as RequestActivationCodeError).code) {
                            RequestActivationCodeErrorCode.PHONE_INELIGIBLE -> ErrorCode.PHONE_INELIGIBLE
                            RequestActivationCodeErrorCode.REQUEST_ACTIVATION_CODE_LIMIT_REACHED -> ErrorCode.REQUEST_ACTIVATION_CODE_LIMIT_REACHED
                            RequestActivationCodeErrorCode.ACTIVATION_CODE_SERVICE_FAILURE -> ErrorCode.ACTIVATION_SERVICE_FAILURE
                        }
                        onError(code)
                        true
                    }
                }

                else -> false
            }
            ConsumableResult.ConsumableNetworkError(apiError, isConsumed)
                .apply {
                    // Any error not consumed above, including a non-domain ApiError, is reported
                    // once as GENERIC_ERROR.
                    when {
                        consumed -> Unit
                        error is ApiError<*> -> onError(ErrorCode.GENERIC_ERROR)
                    }
                }
        }
    }
}
