/*
 * Stores the action from the first injected matcher that accepts the intent.
 */
package deeplink

import android.content.Context
import android.content.Intent
import javax.inject.Inject

class DeepLinkRouter @Inject constructor(
    private val handlers: Set<@JvmSuppressWildcards DeepLinkMatcher>
) : DeepLinkHandler {

    lateinit var context: Context
    var intent: Intent? = null

    var action: DeepLinkAction? = null
        private set

    override fun handle(callback: DeepLinkHandlerCallback) {
        // Which matcher wins among several depends on the set's iteration order. With no match,
        // action keeps its previous value.
        val trusted = handlers.firstOrNull { it.matches(intent) }
        if (trusted != null) {
            action = trusted.createAction(context)
        }
        callback.onComplete()
    }
}
