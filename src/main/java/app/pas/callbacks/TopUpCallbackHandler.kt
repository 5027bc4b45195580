/*
 * Reports a top-up result to a TopUpListener. A Right is read as a TopUpWalletResponse, and its
 * 3-D Secure HTML decides between the two success callbacks. A Left is classified: a locked
 * account and the two TopUpWalletError codes get dedicated listener calls. Anything left unclaimed
 * is converted with unionToMPSDKEnumError and passed to onError.
 */
package app.pas.callbacks

import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.TopUpListener
import com.galnobex.mpsdk.api.io.unionToMPSDKEnumError
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletError
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletErrorCode
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletResponse
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import result.ApiResult
import result.NetworkError

class TopUpCallbackHandler<T>(private val callback: TopUpListener) : ij0.e_2<Either<*, *>> {
    override fun accept(t: Either<*, *>) {
        // A null or empty secure3dHtml makes takeIf yield null, and the elvis then calls onTopUp
        // instead of onTopUpWith3DSecure.
        if (t is Either.Right) {
            (t.value as TopUpWalletResponse).secure3dHtml
                .takeIf { !it.isNullOrEmpty() }
                ?.run { callback.onTopUpWith3DSecure(this) } ?: callback.onTopUp()
        }

        if (t is Either.Left) {
            val result = t.value as ApiResult<*>
            // consumed stays false for non-network results, which sends them to the generic
            // onError at the end.
            var consumed = false
            if (result is NetworkError<*>) {
                ConsumableResult<ApiError<*>>()
                val apiError = result.error
                val isConsumed = when (apiError) {
                    is DomainApiError<*> -> when (val error = apiError.error as Union.U2<*, *>) {
                        is Union.U2.A -> when (error.value as AccountErrorSource) {
                            // let { true } discards the return value of onError so that this
                            // branch counts as consumed.
                            AccountErrorSource.AccountLockedError -> callback
                                .onError(MPSDKError.ACCOUNT_LOCKED_ERROR)
                                .let { true }
                            // An unverified identity is left unconsumed and is reported by the
                            // generic onError below.
                            AccountErrorSource.UnverifiedUserIdentityError -> false
                        }

                        is Union.U2.B -> when ((error.value as TopUpWalletError).code) {
                            // Both limit codes are consumed after their dedicated callback, so
                            // onError is not also called for them.
                            TopUpWalletErrorCode.KYC_LEVEL1_LIMIT_REACHED -> callback.onKycL1LimitReached()
                            TopUpWalletErrorCode.SERVICE_LIMIT_REACHED -> callback.onExceededServiceLimit()
                        }.let { true }
                    }

                    else -> false
                }
                consumed = ConsumableResult.ConsumableNetworkError(apiError, isConsumed).consumed
            }
            // The cast assumes the ApiResult carries a Union with AccountErrorSource on its first
            // side, and unionToMPSDKEnumError chooses the MPSDKError passed on.
            if (!consumed) callback.onError((result as ApiResult<Union.U2<AccountErrorSource, *>>).unionToMPSDKEnumError())
        }
    }
}
