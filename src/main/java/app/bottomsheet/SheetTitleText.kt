/*
 * Renders a sheet button's centred label from a ButtonTextStyle. The style is reset first, then
 * supplies the displayed text, size and weight. The colour comes either from the colour set or
 * from a fixed value.
 */
package app.bottomsheet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

class SheetTitleText(
    private val provider: ButtonTextStyle,
    private val text: String,
    private val useDefaultColor: Boolean,
    private val colorSource: ButtonColors,
    private val color: Color
) {

    @Composable
    operator fun invoke() {
        // reset runs before transformText, textSize and fontWeight are read, on each composition.
        provider.reset()
        // A bare Modifier, so the label's size and padding are left to the enclosing button.
        val modifier: Modifier = Modifier
        val displayText: String = provider.transformText(text)
        val textSize: TextUnit = provider.textSize()
        val fontWeight: FontWeight = provider.fontWeight()

        // Enabled buttons use the colour set's content colour, disabled ones the given colour.
        val textColor: Color = if (useDefaultColor) {
            colorSource.contentColor().invoke()
        } else {
            color
        }

        Text(
            text = displayText,
            modifier = modifier,
            color = textColor,
            fontSize = textSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
        )
    }

}
