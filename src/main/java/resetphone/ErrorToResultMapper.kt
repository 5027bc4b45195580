package resetphone

import android.melon.com.database.core.CoreUtils
import result.GenericError2
import app.either2.Either

/**
 * Turns any Throwable into a Left holding the GenericError2 built by CoreUtils.wrapException; the
 * Nothing right type means it never yields a Right.
 */
internal object ErrorToResultMapper : (Throwable) -> Either<GenericError2, Nothing> {
    override fun invoke(it: Throwable): Either<GenericError2, Nothing> =
            Either.Left(CoreUtils.wrapException(it, "it", it))
}
