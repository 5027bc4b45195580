package app.colors

import androidx.compose.ui.graphics.Color

val LabelTextColor = Color(0xFF757575)
val ValueTextColor = Color(0xFF212121)

/** A list section's title (More screen). */
val SectionTitleColor = Color(0xFF757575)

/** A list row's label (More screen). */
val ItemTextColor = Color(0xFF212121)
