/*
 * Encrypts the stored bytes through the use case's gateway inside the given crypto scope, with aad
 * set to null.
 */
package security

import app.security.cryptoscope.CryptoScope

class EncryptDataCoroutine(
    private val useCase: EncryptUseCase,
    private val data: ByteArray
) {
    suspend operator fun invoke(secureScope: CryptoScope<out KeyStoreSource>) =
        useCase.gateway.encryptData(secureScope, data, aad = null)
}
