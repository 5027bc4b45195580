package palette

import androidx.compose.ui.graphics.Color

/** The accent colour of links and unchecked boxes. */
val AccentColor = Color(0xFF1F6FEB)
