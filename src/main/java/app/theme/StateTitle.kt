package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** The title of a result screen (error, success, warning, loading). */
val Typography.stateTitle: TextStyle get() = h6
