package textstyles

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** The text style of a screen title in the given typography. */
fun titleStyle(typography: Typography): TextStyle = typography.titleLarge
