package app.resource.legacy

import app.either2.Either
import app.resource.Resource
import app.resource.Status2
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.network_2.exception.CustomAPIException
import com.galnobex.network_2.response.BaseResponse
import com.galnobex.network_2.response.BaseResponseApiError
import errors.AccountErrorSource
import errors.DomainApiError
import io.reactivex.rxjava3.core.Flowable
import result.GenericError
import result.NetworkError

/**
 * Either results in the form older screens read: a Right becomes SUCCESS with its value, a Left an
 * ERROR whose error is a CustomAPIException carrying the server's error code (or the thrown
 * failure itself).
 */
fun <T> Flowable<out Either<*, T>>.toLegacyResource(): Flowable<Resource<T>> = map { either ->
    when (either) {
        is Either.Right -> Resource(Status2.SUCCESS, either.value, null)
        is Either.Left -> Resource.error(either.value.toLegacyError())
    }
}

private fun Any?.toLegacyError(): Throwable = when (this) {
    is GenericError -> error
    is NetworkError<*> -> error.toLegacyError()
    is errors.NetworkError.NoNetworkError -> throwable
    is errors.NetworkError.GenericError2 -> throwable
    is DomainApiError<*> -> error.toLegacyError()
    is CommonAPIError.UnknownError -> code.toApiException()
    is AccountErrorSource.AccountLockedError -> AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED.name.toApiException()
    is AccountErrorSource.UnverifiedUserIdentityError -> AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY.name.toApiException()
    is Enum<*> -> name.toApiException()
    is Throwable -> this
    else -> toString().toApiException()
}

private fun String.toApiException() = CustomAPIException(BaseResponse(BaseResponseApiError(this)))
