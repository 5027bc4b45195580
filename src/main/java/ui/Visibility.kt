package ui

import android.view.View

/** VISIBLE for true, GONE for false. */
fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

object VisibilityUtils {
    @JvmStatic
    fun toVisibility(visible: Boolean): Int = ui.toVisibility(visible)
}
