package deeplink

import android.content.Context
import android.content.Intent

/**
 * Matches deep-link intents and creates the action that handles them.
 */
interface DeepLinkMatcher {

    /**
     * Determines whether the intent is a supported deep-link. If `true` is returned to [DeepLinkRouter],
     * [createAction] is called to fulfill the request.
     */
    fun matches(intent: Intent?): Boolean

    /**
     * Creates the [DeepLinkAction] for the matched deep-link intent.
     *
     * @param context application context
     */
    fun createAction(context: Context): DeepLinkAction.CustomAction
}
