package app.pellelio.observers

import android.melon.com.database.core.CoreUtils
import app.either2.Either
import result.ApiResult

internal object ThrowableToFailure : Function1<Throwable, Either<Nothing, ApiResult.Failure>> {
    /**
     * Any Throwable becomes an ApiResult.Failure on the Left side; this never yields a Right.
     */
    override fun invoke(it: Throwable): Either<Nothing, ApiResult.Failure> {
        val result: ApiResult.Failure = CoreUtils.wrapException(it, "it", it)
        return Either.Left(result)
    }
}
