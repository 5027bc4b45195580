/*
 * Wraps any Throwable with CoreUtils.wrapException into an Either.Left, so onErrorReturn can emit
 * an error result instead of ending the stream with an error.
 */
package app.occupation.ui

import android.melon.com.database.core.CoreUtils

import app.either2.Either
import result.GenericError2

object ErrorToResultMapper : (Throwable) -> Either.Left<GenericError2> {
  override fun invoke(it: Throwable): Either.Left<GenericError2> = Either.Left(CoreUtils.wrapException(it, "it", it))
}
