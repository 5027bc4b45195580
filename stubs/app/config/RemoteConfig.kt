// Stand-in for the Facebook SDK's fetched app settings under another name (SDK not on the class path): no settings server, so there are none and callers keep their defaults.
package app.config

import android.content.Context

class RemoteConfig(val timeoutSeconds: Int) {
    companion object {
        /** The app's fetched settings; null, as nothing is fetched here. */
        fun load(context: Context): RemoteConfig? = null
    }
}
