package app.pellelio.observers

import android.melon.com.database.core.CoreUtils
import app.either2.Either
import result.GenericError2

internal object ThrowableToFailure : Function1<Throwable, Either<GenericError2, Nothing>> {
    /**
     * Any Throwable becomes a GenericError2 on the Left side; this never yields a Right.
     */
    override fun invoke(it: Throwable): Either<GenericError2, Nothing> {
        val result: GenericError2 = CoreUtils.wrapException(it, "it", it)
        return Either.Left(result)
    }
}
