/*
 * Turns the Either result of an account activation into callbacks. A Right calls onSuccess, and a
 * Left is read as an ApiError. Domain errors come in two kinds. Account errors report a locked
 * account as ACCOUNT_LOCKED and leave an unverified identity unhandled. Activation errors are each
 * mapped to a matching ErrorCode2. A Left that this mapping does not handle ends in
 * onError(GENERIC_ERROR).
 */
package app.pas.callbacks

import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountError
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountErrorCode
import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import errors.ErrorMapper
import app.functional2.ThrowingConsumer

class ActivationResultHandler<T>(
    private val onSuccess: () -> Unit,
    private val onError: (ErrorCode2) -> Unit
) : ThrowingConsumer<T> {
    override fun accept(t: T) {

        // The cast throws ClassCastException for anything but an Either, and accept lets it
        // propagate.
        when (val r = t as Either<*, *>) {
            is Either.Left -> {

                ConsumableResult<Any?>()
                val e = r.value as ApiError<*>

                // Only a DomainApiError carrying a Union.U2 is mapped, and any other ApiError
                // gives handled = false. For example, UNVERIFIED_USER_IDENTITY yields false, so
                // the caller later gets GENERIC_ERROR instead of a specific code.
                val handled = if (e is DomainApiError<*>) when (val x = e.error as Union.U2<*, *>) {
                    is Union.U2.A -> when (ErrorMapper.toErrorCode(x.value as AccountErrorSource)) {
                        AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY -> false

                        AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED -> {
                            onError(ErrorCode2.ACCOUNT_LOCKED)
                            true
                        }
                    }

                    is Union.U2.B -> when ((x.value as ActivateUserAccountError).code) {
                        ActivateUserAccountErrorCode.INVALID_FIELD -> onError(ErrorCode2.GENERIC_ERROR)
                        ActivateUserAccountErrorCode.INCORRECT_CODE -> onError(ErrorCode2.INCORRECT_CODE)
                        ActivateUserAccountErrorCode.INCORRECT_CODE_RETRIES_EXCEEDED -> onError(
                            ErrorCode2.INCORRECT_CODE_RETRIES_EXCEEDED
                        )
                        ActivateUserAccountErrorCode.EXPIRED_CODE -> onError(ErrorCode2.EXPIRED_CODE)
                        ActivateUserAccountErrorCode.ACTIVATION_CODE_SERVICE_FAILURE -> onError(
                            ErrorCode2.ACTIVATION_SERVICE_FAILURE
                        )
                        ActivateUserAccountErrorCode.PHONE_INELIGIBLE -> onError(ErrorCode2.PHONE_INELIGIBLE)
                    }.let {
                        true
                    }
                } else false

                // Wraps the error together with the handled flag. When the wrapper reports itself
                // unconsumed, the check below sends GENERIC_ERROR.
                val consumable = if (handled) {
                    ConsumableResult.ConsumableNetworkError(e, true)
                } else {
                    ConsumableResult.ConsumableNetworkError(e, false)
                }
                if (!consumable.consumed) {
                    if (consumable.error is ApiError<*>) onError(ErrorCode2.GENERIC_ERROR)
                }
            }
            is Either.Right -> {

                onSuccess()
            }
        }
    }
}
