/*
 * Creates a SecretKeyCryptoContext with AES/CBC/PKCS7 on a dispatcher from the default factory, so
 * each call gets a fresh key. Any Throwable is reported and returned as Left with a GenericError.
 * On success the context is returned as Right.
 */
package app.security2

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.errors.reportError
import app.viewmodel.dispatcherContext
import kotlinx.coroutines.withContext
import result.GenericError
import security.CipherHandler
import security2.Algorithm
import security2.BlockMode
import security2.CipherSpec
import security2.Padding

class SecretKeyCryptoContextProvider: CipherHandler<SecretKeyCryptoContext> {

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance

    override suspend fun handle() = withContext(dispatcherContext(dispatcher)){
        try {
            // The generator object itself is passed as the key function and is invoked once inside
            // the context's constructor.
            Either.Right(SecretKeyCryptoContext(
                    CipherSpec(Algorithm.AES, BlockMode.CBC, Padding.PKCS7),
                    SecretKeyGenerator))
        } catch (error: Throwable) {
            reportError(error)
            Either.Left(GenericError(error))
        }
    }
}
