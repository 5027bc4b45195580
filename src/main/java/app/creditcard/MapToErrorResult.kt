/*
 * Turns any thrown exception into a Left result wrapped by CoreUtils.
 */
package app.creditcard

import android.melon.com.database.core.CoreUtils
import app.either2.Either

internal val MapToErrorResult: (Throwable) -> Either<*, Nothing> = { Either.Left(CoreUtils.wrapException(it, "it", it)) }
