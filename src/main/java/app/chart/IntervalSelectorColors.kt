/*
 * Ripple theme for the interval selector: ripples take the chart content color, and their alpha
 * levels come from the default ripple rules applied to the selected-text color and the system's
 * light or dark setting.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.chart

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.colors.ChartColors

object IntervalSelectorColors : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        return ChartColors.contentColor
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleTheme.defaultRippleAlpha(
            contentColor = ChartColors.selectedText,
            lightTheme = !isSystemInDarkTheme()
        )
    }
}
