/*
 * Entry point for encrypting a PIN given as encoded block strings. It decodes each string to
 * bytes, then runs EncryptPinLambda on a dispatcher from DefaultDispatcherFactory. It passes
 * itself so the lambda reaches the decryptor, certificate handler and gateway held here.
 */
package app.hash

import app.coroutines.context.dispatcherFor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.security2.PasCryptoContextProvider as CertificateCipherHandler
import app.security2.CertificateCryptoContext
import security.EncryptionGateway as BlockEncryptor
import security.CipherHandler
import crypto.DataDecryptor
import security.KeyStoreSource
import app.security.cryptoscope.CryptoScope
import encoding.decodeBytes
import errors.Failure
import kotlinx.coroutines.withContext
import problems.Problem
import security.CipherOperation
import security.EncryptionGateway

class EncryptPinUseCase(
    certificateRepository: CertificateCipherHandler,
    certificateSource: EncryptionGateway,
    pinCipher: DataDecryptor
) {
    /**
     * Kept as CipherHandler<CertificateCryptoContext>, the form EncryptPinLambda passes to
     * cryptoScope.
     */
    val certificateRepository: CipherHandler<CertificateCryptoContext> = certificateRepository
    val certificateSource: BlockEncryptor = certificateSource
    val pinCipher: DataDecryptor = pinCipher
    val pinSettings: DispatcherFactory = DefaultDispatcherFactory

    suspend fun encryptPin(requestScope: CryptoScope<out KeyStoreSource>, pinBlocks: List<String>): Either<Failure<Problem>, String> {
        // Decoding runs on the caller's context, before the switch below.
        val pinBlockBytes = pinBlocks.map { decodeBytes(it) }
        // The lambda runs on the dispatcher that dispatcherFor derives from the factory in
        // pinSettings.
        return withContext(dispatcherFor(pinSettings)) {
            EncryptPinLambda(pinBlockBytes, this@EncryptPinUseCase, requestScope).encryptPin()
        }
    }
}
