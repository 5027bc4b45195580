package network

import requests.TokenListener
import session.TokenStore
import kotlin.jvm.internal.FunctionAdapter

class UserTokenSaver(
    private val tokenStore: TokenStore
) : TokenListener, FunctionAdapter {
    override fun saveToken(token: String) {
        tokenStore.putUserToken(token)
    }

    // Equality follows the wrapped function reference
    override val functionDelegate: Function<*>
        get() = tokenStore::putUserToken

    /**
     * Equal to any TokenListener adapter whose delegate is the same bound putUserToken reference.
     */
    override fun equals(other: Any?): Boolean =
        other is TokenListener && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes the delegate, matching equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
