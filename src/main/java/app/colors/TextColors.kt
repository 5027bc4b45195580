package app.colors

import androidx.compose.ui.graphics.Color

val LabelTextColor = Color(0xFF757575)
val ValueTextColor = Color(0xFF212121)
