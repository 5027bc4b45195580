package app.statusbar

import androidx.compose.ui.graphics.Color

/**
 * Implementations supply only the three-argument setStatusBarColor. The two-argument overload is a
 * default that forwards to it.
 */
interface StatusBarControllerApi {

    /**
     * Returns if the status bar is light or not.
     */
    fun isLightStatusBar(): Boolean

    /**
     * Sets the status bar color and status bar content color.
     *
     * @param color the color to set for the status bar.
     * @param isLightContent whether the status bar is light, so that dark icons are used.
     * @param transformColorForLightContent applied to [color] when [isLightContent] is true
     * but the light status bar appearance is not in effect.
     */
    fun setStatusBarColor(
        color: Color,
        isLightContent: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    /**
     * Sets the status bar color and status bar content color.
     *
     * The light status bar means the background of the status bar is light and therefore
     * we need dark status bar icons to be able to read the status bar icons.
     *
     * Uses [StatusBarControllerFactory.TransformColorForLightContent] as the color transformation.
     *
     * @param color the color to set for the status bar.
     * @param isLightContent whether the status bar is light, so that dark icons are used.
     */
    fun setStatusBarColor(color: Color, isLightContent: Boolean) {
        // Every caller that gives no transform gets the same shared scrim, so light content is
        // darkened the same way everywhere.
        setStatusBarColor(
            color = color,
            isLightContent = isLightContent,
            transformColorForLightContent = StatusBarControllerFactory.TransformColorForLightContent,
        )
    }

    /**
     * Set status bar icons color that can be seen clearly (dark icons if isLightStatusBar is true,
     * white icons otherwise).
     *
     * @param isLight whether the status bar is light or not. Set to true if the provided colors
     * for the status bar are light, resulting in dark icons. Set to false otherwise, resulting in
     * white icons.
     */
    fun setLightStatusBar(isLight: Boolean)
}
