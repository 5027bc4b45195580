/*
 * Shows a dialog with only an OK button, whose title and message both include the app's name.
 */
package dialogs

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R

/** Explains why the contacts permission is asked for. */
class RationaleDialog(private val activity: Activity) {
    fun show() {
        // Read once, so the title and the message put the same name into their format argument.
        val appName = activity.getString(R.string.app_name)
        MaterialDialog.Builder(activity)
            .title(activity.getString(R.string.invite_friends_permission_dialog_title, appName))
            .content(activity.getString(R.string.invite_friends_permission_dialog_message, appName))
            .positiveText(R.string.ok)
            .show()
    }
}
