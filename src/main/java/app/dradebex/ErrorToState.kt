/*
 * Turns any thrown error into a failed item-list result holding the wrapped error.
 */
package app.dradebex

import app.either2.Either
import failure.GenericError
import failure.wrapException

internal object ErrorToState : (Throwable) -> Either<GenericError, List<FeatureServiceListItem>> by { error: Throwable -> Either.Left(error.wrapException()) }
