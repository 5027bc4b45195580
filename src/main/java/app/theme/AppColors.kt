/*
 * Holds fixed design-system colours as object properties. Some names are aliases that reuse
 * another property, so several names share one value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the design system that are not part of the Material theme. */
object AppColors {
    val disabledContent = Color(0xFF9E9E9E)
    val disabledBackground = Color(0xFFE0E0E0)
    val TextInfo = Color(0xFF616161)
    val textPrimary = Color(0xFF212121)
    val textSecondary = Color(0xFF757575)
    val outline = Color(0xFFBDBDBD)
    /**
     * Each alias copies a property declared above it. Object properties initialise in order, so
     * the source must stay above the alias.
     */
    val primaryText = textPrimary
    val secondaryText = textSecondary
    val textHeading = textPrimary
    val textBody = TextInfo
    val headerText = textPrimary
    val OnSurface = textPrimary
    val OnSurfaceVariant = textSecondary
    val Divider = Color(0xFFE0E0E0)
    val Accent = Color(0xFF1E88E5)
    /**
     * Accent already compiles to getAccent, so this property's Java getter is renamed to accent to
     * avoid a clashing signature.
     */
    @get:JvmName("accent") val accent = Accent
    val linkColor = Accent
}

object AmountDefaults {
    val amountColor = Color(0xFF212121)
    val backgroundColor = Color(0xFFE0E0E0)
}

object MKColor {
    val blue50 = Color(0xFF1E88E5)
    val gray800 = Color(0xFF424242)
    val border = Color(0xFFBDBDBD)
}

val SheetTitleColor = Color(0xFF212121)
