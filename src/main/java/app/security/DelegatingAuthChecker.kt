/*
 * Adapts a PinRepository to HasPinLocallyUseCase by forwarding the suspend check and returning the
 * repository's Either as it is, errors included.
 */
package app.security

import app.either2.Either
import app.hash.HasPinLocallyUseCase
import app.hash.PinRepository
import result.ApiResult

internal class DelegatingAuthChecker(private val delegate: PinRepository) : HasPinLocallyUseCase {
    override suspend fun hasPinLocally(): Either<ApiResult<*>,Boolean> {
        return delegate.hasPinLocally()
    }
}
