package app.colors

import androidx.compose.ui.graphics.Color

/** Colours of the chart's interval selector: option labels and the selected option's background. */
object ChartColors {
    val text = Color(0xFF757575)
    val selectedText = Color(0xFF212121)
    val contentColor = Color(0xFFE0E0E0)
}
