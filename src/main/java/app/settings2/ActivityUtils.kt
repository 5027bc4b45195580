package app.settings2

import android.app.Activity

object ActivityUtils {
    /** The toolbar's navigation (up) icon goes back, as the back key does. */
    @JvmStatic
    fun onNavigationClick(activity: Activity?) {
        activity?.onBackPressed()
    }
}
