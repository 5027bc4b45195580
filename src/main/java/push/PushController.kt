package push

import android.content.Context

/** The SDK's push side for one instance; it holds nothing that must be handed on at app exit. */
class PushController {
    fun onAppExit(context: Context) {}
}
