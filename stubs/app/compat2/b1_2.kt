// Stand-in for Compose's SolidColor under its shortened name: a brush of one colour given as its packed value.
package app.compat2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun b1_2(color: Long): Brush = SolidColor(Color(color.toULong()))
