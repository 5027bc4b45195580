/*
 * Runs a fixed, ordered chain of deep-link handlers over the same launching activity and intent.
 * The shared router gets its context and intent in init before it is added first. Each handler's
 * completion callback calls dispatch with the next index, so a handler that never calls onComplete
 * stops the chain.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import app.deeplink.BranchInitHandler
import app.deeplink.UniversalLinkHandler
import app.deeplink3.DeepLinkHandler as LinkIntentHandler
import app.transfer.TransferDeepLinkHandler
import app.settings2.AppPreferences
import com.galnobex.ui.splash.start_handling.firebase_messaging.FirebaseMessagingHandler
import javax.inject.Inject

class DeepLinkDispatcher @Inject constructor(
        activity: Activity,
        intent: Intent,
        appPreferences: AppPreferences,
        sendMoneyRouter: DeepLinkRouter
) {
    private val handlers: MutableList<DeepLinkHandler> = mutableListOf()

    init {
        // The router is injected without these values, and its handle reads them.
        sendMoneyRouter.apply {
            context = activity.applicationContext
            this.intent = intent
        }

        handlers.apply {
            add(sendMoneyRouter)
            add(LinkIntentHandler(activity, intent))
            add(FirebaseMessagingHandler(activity, intent))
            add(TransferDeepLinkHandler(activity, intent))
            add(BranchInitHandler(activity, intent, appPreferences))
            add(UniversalLinkHandler(activity, intent, appPreferences))
            add(SendMoneyIntentHandler(activity, intent))
        }
    }

    fun dispatch(index: Int, callback: DeepLinkHandler.Callback?) {
        // With seven handlers, dispatch(7) is the call that reports completion to the caller.
        if (index == handlers.size) {
            callback?.onComplete()
            return
        }

        handlers[index].handle(newCallback(index, callback))
    }

    private fun newCallback(index: Int, callback: DeepLinkHandler.Callback?) =
            object : DeepLinkHandler.Callback {
                override fun onComplete() {
                    dispatch(index + 1, callback)
                }
            }
}
