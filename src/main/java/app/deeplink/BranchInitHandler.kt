/*
 * Starts a Branch session for VIEW or MAIN intents, giving it the intent's URI and a
 * DeepLinkCallbacks that wraps the caller's callback, this handler and the activity; a null intent
 * or any other action completes the callback immediately.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import deeplink.DeepLinkHandlerCallback
import app.deeplink2.DeepLinkCallbacks
import io.branch.referral.Branch
import app.settings2.AppPreferences

class BranchInitHandler(private val activity: Activity, private val intent: Intent?, sharedPrefs: AppPreferences) :
    DeepLinkHandler(activity, sharedPrefs) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        if (intent != null && (Intent.ACTION_VIEW == intent.action || Intent.ACTION_MAIN == intent.action)) {
            val reInit = Branch.sessionBuilder(activity)
            reInit.withData(intent.data)
            reInit.withCallback(DeepLinkCallbacks(callback, this, activity))
            reInit.init()
        } else {
            callback.onComplete()
        }
    }
}
