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
        try {
            closeAction.await()
            awaitCancellation()
        } finally {
            // Also when the coroutine is cancelled before it resumed from the await above.
            if (closeAction.isCompleted && !closeAction.isCancelled) closeAction.getCompleted()()
        }
    }

    fun onCryptoContextReady(closeAction: CryptoScopeCloseAction) {
        this.closeAction.complete(closeAction)
    }
}
