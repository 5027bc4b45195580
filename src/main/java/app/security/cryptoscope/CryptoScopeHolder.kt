/*
 * Exposes the crypto scope that a holder owns to its callers.
 */
package app.security.cryptoscope

import security.KeyStoreSource

interface CryptoScopeHolder<ContextT : KeyStoreSource, CryptoScopeT : CryptoScope<out ContextT>> {
    fun getScope(): CryptoScopeT
}
