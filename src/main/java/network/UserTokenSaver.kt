package network

import net.landevex.AuthTokenListener
import session.TokenStore
import kotlin.jvm.internal.FunctionAdapter

class UserTokenSaver(
    private val tokenStore: TokenStore
) : AuthTokenListener, FunctionAdapter {
    override fun onAuthToken(token: String) {
        tokenStore.putUserToken(token)
    }

    // Equality follows the wrapped function reference
    override fun getFunctionDelegate(): Function<*> = tokenStore::putUserToken

    /**
     * Equal to any AuthTokenListener adapter whose delegate is the same bound putUserToken reference.
     */
    override fun equals(other: Any?): Boolean =
        other is AuthTokenListener && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate, matching equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
