/*
 * Builds a Compose BorderStroke, taking the colour before the width.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun borderStroke(color: Color, width: Dp): BorderStroke = BorderStroke(width, color)
