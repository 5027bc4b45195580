// Stand-in for the Facebook SDK's FacebookSdk (SDK not on the class path): the application context it was set up with and its logging behaviours.
package fbsdk

import android.content.Context

object FacebookSdk {
    /** Set by whoever sets up the SDK; nothing in the app does, so reading it first fails. */
    lateinit var context: Context

    @JvmStatic
    fun getApplicationContext(): Context = context

    @JvmField
    val loggingBehaviors: MutableSet<String> = HashSet()
}
