/*
 * Reports through an Either whether a PIN is held locally.
 */
package app.hash

import app.either2.Either
import errors.Failure

interface HasPinLocallyUseCase {
    suspend fun hasPinLocally(): Either<Failure<*>, Boolean>
}
