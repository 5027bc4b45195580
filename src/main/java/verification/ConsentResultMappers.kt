package verification

import app.either2.Either
import errors.ApiError
import errors.ConsumableResult

/** A consent request's failure as an error no handler has taken yet; success passes through. */
private fun mapConsentResult(result: Either<ApiError<*>, Unit>): Either<ConsumableResult.Outcome<ApiError<*>>, Unit> =
    when (result) {
        is Either.Left -> Either.Left(ConsumableResult.ConsumableNetworkError(result.value, false))
        is Either.Right -> result
    }

/** Result of sending the accepted consent. */
object AcceptConsentMapper : (Either<ApiError<*>, Unit>) -> Either<ConsumableResult.Outcome<ApiError<*>>, Unit> {
    override fun invoke(result: Either<ApiError<*>, Unit>) = mapConsentResult(result)
}

/** Result of sending the declined consent. */
object DeclineConsentMapper : (Either<ApiError<*>, Unit>) -> Either<ConsumableResult.Outcome<ApiError<*>>, Unit> {
    override fun invoke(result: Either<ApiError<*>, Unit>) = mapConsentResult(result)
}
