/*
 * Creates StatusBarController instances for composables and holds the default scrim and color
 * transform. rememberStatusBarController finds the window behind the current view, preferring a
 * dialog's window. It remembers the controller keyed on view and window, so it is rebuilt only
 * when either changes.
 */
package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

object StatusBarControllerFactory {

    /**
     * 30% black scrim composited over the status bar color by [TransformColorForLightContent].
     */
    val DefaultScrimColor = Color(
        red = 0f,
        green = 0f,
        blue = 0f,
        alpha = 0.3f,
        colorSpace = ColorSpaces.Srgb,
    )

    /**
     * Default transformation used by [StatusBarControllerApi.setStatusBarColor]: composites
     * [DefaultScrimColor] over the given color.
     */
    val TransformColorForLightContent: (Color) -> Color = TransformColorFunction

    @Composable
    fun rememberStatusBarController(): StatusBarController {
        val view = LocalView.current
        val window = run {
            val currentView: View = view
            // Only the view's direct parent is checked for a dialog window provider.
            val dialogWindowProvider = currentView.parent as? DialogWindowProvider
            if (dialogWindowProvider != null) {
                return@run dialogWindowProvider.window
            }

            // Unwrap the context until the hosting activity is found
            var context: Context = currentView.context
            // Stops at the first Activity or at a context that wraps nothing further; in the
            // latter case the window is null and the controller does nothing.
            while (context !is Activity && context is ContextWrapper) {
                context = context.baseContext
            }
            (context as? Activity)?.window
        }
        return remember(view, window) { StatusBarController(view, window) }
    }
}
