package typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** The style of a screen's title. */
val Typography.screenTitle: TextStyle get() = h6
