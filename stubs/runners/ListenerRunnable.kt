// Stand-in for Firebase In-App Messaging (not served): runs one developer listener for a message; none is ever registered.
package runners

import model.DisplayedMessage

class ListenerRunnable(val kind: Int, val entry: Any, val message: DisplayedMessage, val extra: Any?) : Runnable {
    override fun run() {}
}
