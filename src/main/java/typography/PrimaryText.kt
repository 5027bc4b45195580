package typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** The style of primary body text. */
val Typography.primaryText: TextStyle get() = body1
