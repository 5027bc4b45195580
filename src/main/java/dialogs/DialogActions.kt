package dialogs

import android.app.Activity

/** Default dialog button actions. */
object DialogActions {
    /** The positive button of a closing dialog: the screen behind it is finished. */
    @JvmStatic
    fun onPositive(activity: Activity) {
        activity.finish()
    }
}
