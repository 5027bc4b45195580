/*
 * Contract for PIN verification, storage and retrieval of encrypted blocks; every method suspends
 * and returns an Either so callers can bind failures. CheckPinLambda calls verifyPin, then
 * storePin on success, when no PIN is held locally.
 */
package app.hash

import app.common2.Clearable
import app.either2.Either
import security.KeyStoreSource
import app.security.cryptoscope.CryptoScope
import errors.Failure
import problems.Problem

interface PinRepository : Clearable {

    suspend fun verifyPin(scope: CryptoScope<out KeyStoreSource>, expectedPinBlocks: List<ByteArray>): Either<Failure<Problem>, Boolean>

    suspend fun hasPinLocally(): Either<Failure<*>, Boolean>

    suspend fun storePin(scope: CryptoScope<out KeyStoreSource>, expectedPinBlocks: List<ByteArray>): Either<Failure<*>, Unit>

    suspend fun encryptPinBlocks(scope: CryptoScope<out KeyStoreSource>, forCipher: ByteTransform?): Either<Failure<*>, List<ByteArray>?>
}
