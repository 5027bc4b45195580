package viewutils

import android.app.Activity
import android.view.View
import app.settings2.hide as hideView
import app.settings2.lazyActivityView as lazyView
import app.settings2.show as showView

/** The view helpers of app.settings2 in the call form these screens use. */
fun <T : View> lazyActivityView(activity: Activity, viewId: Int): Lazy<T> = activity.lazyView(viewId)

fun hide(view: View) = view.hideView()

fun show(view: View) = view.showView()
