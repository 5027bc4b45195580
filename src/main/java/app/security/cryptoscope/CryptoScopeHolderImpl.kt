/*
 * Returns its single constructor-supplied context scope, typed as a plain CryptoScope, as the same
 * instance on every call.
 */
package app.security.cryptoscope

import security.KeyStoreSource

/**
 * Holds a single [CryptoContextScope].
 */
class CryptoScopeHolderImpl<ContextT : KeyStoreSource> internal constructor(
        private val scope: CryptoContextScope<ContextT>

) : CryptoScopeHolder<ContextT, CryptoScope<out ContextT>> {
    override fun getScope(): CryptoScope<ContextT> {
        return scope
    }
}
