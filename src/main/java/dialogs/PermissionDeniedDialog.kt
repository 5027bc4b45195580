package dialogs

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R

/** Tells that the contacts permission was refused for good, so it can only be given in settings. */
class PermissionDeniedDialog(private val activity: Activity) {
    fun show() {
        MaterialDialog.Builder(activity)
            .title(R.string.contacts_permission_never_ask_dialog_title)
            .content(R.string.contacts_permission_never_ask_dialog_content)
            .positiveText(R.string.ok)
            .show()
    }
}
