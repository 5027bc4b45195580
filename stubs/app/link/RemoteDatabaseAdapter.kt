// Stand-in for the Facebook SDK's session logger under another name (SDK not on the class path): automatic app-event logging is off here (see fbsdk.UserSettings), so session starts and ends are not logged.
package app.link

import android.content.Context

object RemoteDatabaseAdapter {
    fun init(activityName: String, applicationId: String, context: Context) {
    }

    fun flush(activityName: String, session: Session?, applicationId: String) {
    }
}
