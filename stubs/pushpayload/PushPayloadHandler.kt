// Stand-in for MoEngage's push helper (MoEngage is not on the class path): keeps the last MoEngage payload handed to it.
package pushpayload

import android.content.Context

class PushPayloadHandler {
    @Volatile
    var lastPayload: Map<String, String>? = null

    fun handlePayload(context: Context, payload: Map<String, String>) {
        lastPayload = payload
    }

    companion object {
        @JvmField
        var instance: PushPayloadHandler? = null
    }
}
