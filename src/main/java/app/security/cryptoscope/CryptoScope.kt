package app.security.cryptoscope

import security.KeyStoreSource

abstract class CryptoScope<ContextT : KeyStoreSource> {
    internal val children: ArrayList<CryptoScope<*>> = ArrayList()

    /**
     * Destroys every child scope, then releases this scope's own resources.
     */
    @Synchronized
    internal fun destroy() {
        // Children are destroyed before this scope's own resources. The list is never emptied, so
        // destroying again visits them again.
        children.forEach { child ->
            child.destroy()
        }
        releaseResources()
    }

    /**
     * Releases resources held by this scope; called by [destroy].
     */
    @Synchronized
    open fun releaseResources() {
        // Does nothing by default; subclasses that hold a context override it.
        return
    }

    abstract val context: ContextT
}
