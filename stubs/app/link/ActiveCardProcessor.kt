// Stand-in for the Facebook SDK's activity lifecycle tracker under another name (SDK not on the class path): the current session and the app id its tasks log under.
package app.link

import app.progress.AppContext

object ActiveCardProcessor {
    var session: Session? = null

    /** The log tag that SessionInitTask reads and does not use; its text is not known here. */
    val tag: String? = null

    /** The SDK application id from the manifest. */
    val key: String
        get() = AppContext.getApplicationId()
}
