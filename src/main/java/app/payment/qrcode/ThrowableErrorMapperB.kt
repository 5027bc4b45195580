package app.payment.qrcode

import app.either2.Either
import com.galnobex.transactions.domain.model.logErrorAndWrap
import errors.NetworkError

/**
 * Logs the error and wraps it into a Left value.
 */
object ThrowableErrorMapperB : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {
    /**
     * Always returns Left; the Nothing right type means no success value comes from here.
     */
    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> {
        val error = dp0.a_2.a.logErrorAndWrap(throwable, throwable, null)
        return Either.Left(error)
    }
}
