package app.notify

import android.content.Context
import android.os.Bundle
import app.moengage.sdk.MoEngageSdkInstance

/** Delivers a push payload through an SDK instance. */
fun interface PushHandler {
    fun deliver(context: Context, payload: Bundle, sdkInstance: MoEngageSdkInstance)
}
