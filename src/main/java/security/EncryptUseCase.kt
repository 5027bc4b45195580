/*
 * Encryption entry point: invoke starts a coroutine scope and runs EncryptDataRxCoroutine, which
 * gets a crypto context from handler and encrypts through gateway. The constructor stores its
 * arguments under the EncryptionGateway and CipherHandler interface types.
 */
package security

import app.security2.CertificateCryptoContext as PasCryptoContext
import app.security2.PasCryptoContextProvider
import crypto.DataEncryptor
import kotlinx.coroutines.coroutineScope

class EncryptUseCase(
    gateway: DataEncryptor,
    handler: PasCryptoContextProvider
) {
    val gateway: EncryptionGateway = gateway
    val handler: CipherHandler<PasCryptoContext> = handler

    /** Encrypts data with the server's public certificate. */
    suspend operator fun invoke(data: ByteArray) = coroutineScope { EncryptDataRxCoroutine(this@EncryptUseCase, data)(this) }
}
