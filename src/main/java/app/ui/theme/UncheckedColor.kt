/*
 * An opaque grey in ARGB form: alpha 0xFF, with equal red, green and blue.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

val UncheckedColor = Color(0xFF757575)
