package viewutils

import android.view.View

/** Visibility values for bindings. */
object ViewUtils {
    @JvmStatic
    fun visibleOrGone(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
