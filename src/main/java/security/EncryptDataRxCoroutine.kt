/*
 * Opens a crypto scope from the use case's handler and runs EncryptDataCoroutine inside it. The
 * crypto scope comes from cryptoScope, not from the coroutineScope argument.
 */
package security

import app.security.cryptoscope.cryptoScope
import kotlinx.coroutines.CoroutineScope

class EncryptDataRxCoroutine(
    private val useCase: EncryptUseCase,
    private val data: ByteArray
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) =
        cryptoScope(useCase.handler) {
            EncryptDataCoroutine(useCase, data)(this)
        }
}
