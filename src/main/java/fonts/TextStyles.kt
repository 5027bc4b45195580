package fonts

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** The text style of a screen title. */
val Typography.titleStyle: TextStyle get() = textstyles.titleStyle(this)

/** The text style of small centered notes under a screen's content. */
val Typography.infoStyle: TextStyle get() = bodyMedium
