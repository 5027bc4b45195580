/*
 * Converts between Either results and Resource wrappers in RxJava streams, and turns domain and
 * API errors into the SDK's CommonNetworkException types. Either streams go through
 * ResultToResourceMapper, which calls toCommonNetworkException on Left values. Resource streams
 * drop LOADING items and then go through ResourceToResultMapper. Account errors are resolved by
 * their code through toCommonNetworkExceptionFromCode.
 */
package app.mapping

import app.either2.Either
import app.resource.Resource
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.api.io.exception.AccountLockedException
import com.galnobex.mpsdk.api.io.exception.CommonNetworkException
import com.galnobex.mpsdk.api.io.exception.GenericErrorException
import com.galnobex.mpsdk.api.io.exception.NoNetworkException
import com.galnobex.mpsdk.api.io.exception.SessionExpiredException
import errors.AccountErrorSource
import errors.BaseError
import errors.DomainApiError
import errors.ErrorMapper
import errors.NetworkError
import io.reactivex.Flowable
import result.ApiFailure
import result.ApiResult
import result.GenericError2


/**
 * Each Left must hold a BaseError. Any other value makes the cast in ResultToResourceMapper throw,
 * and the map operator turns that into a stream error.
 */
fun Flowable<Either<*, *>>.toMappedFlowSafe(): Flowable<Resource<*>> {
    return map(ResultToResourceMapper)
}


/**
 * LOADING items are dropped first because ResourceToResultMapper treats every non-SUCCESS status
 * as a failure, so a loading emission would otherwise become a Left.
 */
fun Flowable<Resource<*>>.toMappedFlow(): Flowable<Either<*, *>> {
    return this
        .filter(IsNotLoadingFilter)
        .map(ResourceToResultMapper)
}

/**
 * Переводим полученные сетевые ошибки [BaseError] в понятные для android SDK.
 */
fun BaseError.toCommonNetworkException(): CommonNetworkException {
    return when (this) {
        is CommonAPIError -> {
            when (this) {
                // Both silent and plain API errors are reported as an expired session.
                CommonAPIError.SilentError, CommonAPIError.PlainError -> SessionExpiredException()
                CommonAPIError.EmptyError, is CommonAPIError.GenericError, is CommonAPIError.UnknownError -> CommonNetworkException()
            }
        }
        is NetworkError -> {
            when (this) {
                is NetworkError.GenericError2 -> GenericErrorException()
                is NetworkError.NoNetworkError -> NoNetworkException()
            }
        }
        is DomainApiError -> {
            // Only the wrapped error decides the result. An AccountErrorSource maps by its code, a
            // Union is unwrapped one level and mapped the same way, and anything else becomes
            // GenericErrorException.
            when (error) {
                is AccountErrorSource -> error.toCommonNetworkExceptionFromCode()
                is Union -> {
                    // Достаём значение из любого варианта Union
                    val value = when (val union = error as Union) {
                        is Union.U2.A<*> -> union.value
                        is Union.U2.B<*> -> union.value
                        is Union.U3.A<*> -> union.value
                        is Union.U3.B<*> -> union.value
                        is Union.U3.C<*> -> union.value
                        is Union.U4.A<*> -> union.value
                        is Union.U4.B<*> -> union.value
                        is Union.U4.C<*> -> union.value
                        is Union.U4.D<*> -> union.value
                        is Union.U5.A<*> -> union.value
                        is Union.U5.B<*> -> union.value
                        is Union.U5.C<*> -> union.value
                        is Union.U5.D<*> -> union.value
                        is Union.U5.E<*> -> union.value
                    }
                    (value as? AccountErrorSource)?.toCommonNetworkExceptionFromCode() ?: GenericErrorException()
                }
                else -> GenericErrorException()
            }
        }
        else -> CommonNetworkException()
    }
}

fun AccountErrorSource.toCommonNetworkExceptionFromCode(): CommonNetworkException {
    // The when has no else branch, so each AccountErrorCode that ErrorMapper returns needs its own
    // branch here.
    return when (ErrorMapper.toErrorCode(this)) {
        AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY -> GenericErrorException()
        AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED -> AccountLockedException()
    }
}

fun ApiResult<*>.toCommonNetworkExceptionFromResult(): CommonNetworkException {
    // GenericError2 becomes GenericErrorException without its wrapped error being inspected, while
    // ApiFailure defers to toCommonNetworkException.
    return when (this) {
        is GenericError2 -> GenericErrorException()
        is ApiFailure<*> -> this.error.toCommonNetworkException()
    }
}
