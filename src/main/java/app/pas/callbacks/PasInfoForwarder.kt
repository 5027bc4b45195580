/*
 * Routes a funds-availability Either to one of two callbacks. A Right passes its
 * CheckFundsAvailabilityResponse info to onInfo. A Left converts its ApiError to an MPSDKError for
 * onError.
 */
package app.pas.callbacks

import com.galnobex.mpsdk.api.io.AvailableFundsInfo
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.toMPSDKEnumError
import com.galnobex.mpsdk.pasapi.legacy.CheckFundsAvailabilityResponse
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import app.functional2.ThrowingConsumer

/**
 * Forwards the funds availability information of a response to another function.
 */
internal class PasInfoForwarder<T>(
    private val onInfo: (AvailableFundsInfo) -> Unit,
    private val onError: (MPSDKError) -> Unit,
) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        when (val r = t as Either<*, *>) {
            is Either.Left -> {
                ConsumableResult<Any?>()
                // The generic cast is unchecked, so only the ApiError type is verified at runtime
                // before toMPSDKEnumError runs.
                onError((r.value as ApiError<AccountErrorSource>).toMPSDKEnumError())
            }
            is Either.Right -> {
                onInfo((r.value as CheckFundsAvailabilityResponse).info)
            }
        }
    }
}
