package colors

import androidx.compose.ui.graphics.Color

/** Colour of primary text. */
val TextPrimary = Color(0xFF212121)
