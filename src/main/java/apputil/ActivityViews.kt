package apputil

import android.app.Activity
import android.view.View
import app.settings2.lazyActivityView as lazyView

/** The activity's view with this id, looked up on first read; null when the layout has none. */
fun Activity.lazyActivityView(viewId: Int): Lazy<View?> = lazyView<View>(viewId)
