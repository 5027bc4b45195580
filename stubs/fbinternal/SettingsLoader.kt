// Stand-in for the Facebook SDK's FetchedAppSettingsManager (SDK not on the class path): no settings server, so load() answers the waiting listeners at once.
package fbinternal

import fbappevents.SettingsLoadListener
import java.util.concurrent.ConcurrentLinkedQueue

object SettingsLoader {
    @JvmField
    val listeners = ConcurrentLinkedQueue<SettingsLoadListener>()

    @JvmStatic
    fun load() {
        while (true) {
            val listener = listeners.poll() ?: break
            listener.onSuccess()
        }
    }
}
