/*
 * Owns one key store context until release: releaseResources destroys it once and clears the
 * field, and later reads of context throw IllegalStateException.
 */
package app.security.cryptoscope

import security.KeyStoreSource

internal class CryptoContextScope<ContextT : KeyStoreSource>(cryptoContext: ContextT) : CryptoScope<ContextT>() {
    private var storedContext: ContextT? = cryptoContext

    @Synchronized
    override fun releaseResources() {
        val ctx = storedContext
        if (ctx != null) {
            ctx.destroy()
            storedContext = null
        }
    }

    override val context: ContextT
        get() {
            return storedContext ?: throw IllegalStateException("Context is destroyed.")
        }
}
