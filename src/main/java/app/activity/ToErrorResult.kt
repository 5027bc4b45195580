/*
 * Turns a caught Throwable into a Left result that holds the GenericError2 which
 * CoreUtils.wrapException builds from it.
 */
package app.activity

import android.melon.com.database.core.CoreUtils
import app.either2.Either
import result.GenericError2

object ToErrorResult : Function1<Throwable, Either<GenericError2, Nothing>> {
    override fun invoke(it: Throwable): Either<GenericError2, Nothing> {
        val error = CoreUtils.wrapException(it, "it", it)
        return Either.Left(error)
    }
}
