package app.security.cryptoscope

/**
 * Receives the action that closes a crypto scope.
 */
internal interface CryptoContextCallback {
    /**
     * The receiver decides when to call closeAction, and the scope's context stays readable until
     * then.
     */
    fun onCryptoContextReady(closeAction: CryptoScopeCloseAction)
}
