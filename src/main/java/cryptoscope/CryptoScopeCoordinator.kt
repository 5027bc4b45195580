package cryptoscope

import app.security.cryptoscope.CryptoScopeCloseAction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation

/**
 * Keeps a crypto scope open for as long as the coroutine running acquireContext lives, and closes
 * it when that coroutine ends.
 */
class CryptoScopeCoordinator {
    private val closeAction = CompletableDeferred<CryptoScopeCloseAction>()

    suspend fun acquireContext() {
        val close = closeAction.await()
        try {
            awaitCancellation()
        } finally {
            close()
        }
    }

    fun onCryptoContextReady(closeAction: CryptoScopeCloseAction) {
        this.closeAction.complete(closeAction)
    }
}
