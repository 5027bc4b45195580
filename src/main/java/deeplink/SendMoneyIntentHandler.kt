/*
 * Persists a send-money URI as a special start when the intent is a view intent with the app's
 * send MIME type.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import app.flags.ParsedUri
import app.settings2.AppPreferences
import com.galnobex.R

/**
 * Stores send-money deep links in [AppPreferences] under the "OPEN_SEND_MONEY" start key.
 */
class SendMoneyIntentHandler(val activity: Activity, private val intent: Intent?) : DeepLinkHandler {
    override fun handle(callback: DeepLinkHandlerCallback) {
        intent?.let {
            // Both checks must hold. Other intents pass through untouched.
            if (it.action == Intent.ACTION_VIEW && it.type == activity.getString(R.string.mime_type_send)) {
                val uri = ParsedUri(it.data.toString())
                AppPreferences(activity).persistSpecialStart(uri, "OPEN_SEND_MONEY")
            }
        }
        // This runs whether or not anything was stored, including a null intent, so the dispatcher
        // chain always advances.
        callback.onComplete()
    }
}
