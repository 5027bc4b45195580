package pricechange

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

private const val ARROW = "priceChangeArrow"

/** A price change in percent ready for a Text: the number, its colour and the up or down arrow drawn inline before it. */
class PriceChangeText(val text: String, val color: Color, val inlineContent: Map<String, InlineTextContent>)

/** The price change text of a percentage such as "2.5" or "-1.25": a falling price is red with a down arrow, any other green with an up arrow. */
@Composable
fun rememberPriceChangeText(percentage: String): PriceChangeText = remember(percentage) {
    val falling = percentage.trim().startsWith("-")
    val color = if (falling) Color(0xFFD32F2F) else Color(0xFF2E7D32)
    val arrow = InlineTextContent(Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.TextCenter)) {
        Icon(if (falling) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp, contentDescription = null, tint = color)
    }
    PriceChangeText(percentage.trim().removePrefix("-") + "%", color, mapOf(ARROW to arrow))
}

/** Appends the arrow and the coloured number; the Text must be given the change's inlineContent. */
fun AnnotatedString.Builder.appendPriceChangeText(change: PriceChangeText) {
    appendInlineContent(ARROW)
    withStyle(SpanStyle(color = change.color)) { append(change.text) }
}
