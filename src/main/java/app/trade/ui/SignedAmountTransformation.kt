/*
 * Displays an amount with a sign in front of it. Empty input is shown as the sign followed by 0,
 * and the offset mapping moves cursor positions by one to allow for the sign.
 */
package app.trade.ui

import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import x2.a

internal class SignedAmountTransformation(
    private val sign: String,
) : VisualTransformation {
    override fun filter(text: x2.b_2): TransformedText {
        val original = text.a
        // With sign "+", empty input displays as "+0", while "12" displays as "+12".
        val safeOriginal = if (original.isEmpty()) "0" else original
        return TransformedText(
            x2.b_2(
                buildString { append(sign); append(safeOriginal) },
            ),
            // Offsets account for the prepended sign.
            object : OffsetMapping {
                override fun transformedToOriginal(offset: Int): Int =
                    if (safeOriginal != "0" && offset != 0) offset - 1 else 0

                // Over the placeholder, the cursor goes after the sign and the 0 at position 2;
                // otherwise, for example, original offset 2 in "12" maps to 3.
                override fun originalToTransformed(offset: Int): Int =
                    if (safeOriginal == "0") 2 else offset + 1
            },
        )
    }
}
