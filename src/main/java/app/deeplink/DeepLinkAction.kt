package app.deeplink

import android.app.Activity
import org.json.JSONObject

/**
 * Handler for a deep link action
 */
interface DeepLinkAction {

    /**
     * @param activity from which the action is handled
     * @param params json
     */
    fun handle(activity: Activity, params: JSONObject, callback: (shouldProcess: Boolean) -> Unit)
}
