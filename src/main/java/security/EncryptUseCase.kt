package security

import app.security2.PasCryptoContext
import app.security2.PasCryptoContextProvider
import crypto.DataEncryptor

class EncryptUseCase(
    gateway: DataEncryptor,
    handler: PasCryptoContextProvider
) {
    /**
     * Callers see these dependencies only through their interfaces.
     */
    val gateway: EncryptionGateway = gateway
    val handler: CipherHandler<PasCryptoContext> = handler
}
