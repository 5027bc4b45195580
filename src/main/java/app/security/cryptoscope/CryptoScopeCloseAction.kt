package app.security.cryptoscope

/**
 * Destroys the scope of the given holder when invoked.
 */
class CryptoScopeCloseAction internal constructor(private val holder: CryptoScopeHolderImpl<*>) : () -> Unit {
    override fun invoke() {
        // Locks the holder so that concurrent invocations destroy the scope one at a time.
        synchronized(holder) {
            holder.getScope().destroy()
        }
    }
}
