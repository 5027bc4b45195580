package activities

import android.app.Activity
import app.settings2.ViewUtils

/** Steps a screen takes as it closes. */
object ActivityHelper {
    /** Hides the keyboard while the activity still has its focused view. */
    @JvmStatic
    fun handleClose(activity: Activity) {
        ViewUtils.hideKeyboard(activity)
    }
}
