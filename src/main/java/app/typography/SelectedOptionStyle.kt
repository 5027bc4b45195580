package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** Label of the selected option in a selector: the body style, bold. */
fun androidx.compose.material.Typography.selectedOptionStyle(): TextStyle = body1.copy(fontWeight = FontWeight.Bold)
