/*
 * Controls status bar color and icon appearance through a WindowInsetsControllerCompat made once
 * from the window and view; with no window, each call does nothing and isLightStatusBar returns
 * false. setStatusBarColor first requests the icon appearance, then reads it back. If light
 * content was asked for but is not in effect, the caller's transform is applied before the color
 * is written as ARGB.
 */
package app.statusbar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat as t1_2

class StatusBarController internal constructor(view: View, private val window: Window?) :
    StatusBarControllerApi {

    private val insetsController = window?.let {
        t1_2(it, view)
    }

    override fun isLightStatusBar() = insetsController?.isAppearanceLightStatusBars == true

    override fun setStatusBarColor(
        color: Color,
        isLightContent: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setLightStatusBar(isLightContent)

        window?.run {
            var statusColor = color
            // The light appearance did not take effect, so the color itself is adjusted
            if (isLightContent && !isLightStatusBar()) {
                statusColor = transformColorForLightContent(statusColor)
            }
            statusBarColor = statusColor.toArgb()
        }
    }

    override fun setLightStatusBar(isLight: Boolean) {
        insetsController?.isAppearanceLightStatusBars = isLight
    }
}
