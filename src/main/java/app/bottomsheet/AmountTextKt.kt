/*
 * Draws a monetary amount as a row with the currency before a large amount figure, tinted with the
 * given color, and under it up to four optional text lines in a column. Each optional line is
 * built only when its text is non-null and is collected in the fixed order title, subtitle,
 * prefix, suffix. Null entries are dropped before laying out, so 8dp gaps fall only between lines
 * that are shown.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AmountDefaults

/**
 * The optional lines keep their own fixed styles: prefix is always tinted with the default amount
 * color and suffix with onSurfaceVariant, so the color parameter reaches only the currency and
 * amount texts.
 */
@Composable
fun AmountText(
    modifier: Modifier = Modifier,
    amount: String,
    color: Color = AmountDefaults.amountColor,
    currency: String,
    title: String? = null,
    subtitle: String? = null,
    prefix: String? = null,
    suffix: String? = null
) {
    Column(
        modifier = modifier
    ) {
        // Row keeps its default top alignment, so the smaller currency text lines up with the top
        // of the large amount rather than its baseline.
        Row {
            Text(
                text = currency,
                style = MaterialTheme.typography.titleSmall.copy(
                    color = color
                )
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = amount,
                style = MaterialTheme.typography.displayLarge.copy(
                    color = color
                )
            )
        }

        // Gap between the amount row and the first text line below it
        if ((title ?: subtitle ?: prefix ?: suffix) != null) {
            // The elvis chain is non-null as soon as any one of the four texts is set, for example
            // when only suffix is given.
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Each entry is either a composable lambda or null; smart casts on the captured vals let
        // each lambda pass its text as non-null.
        listOf(
            if (title != null) {
                @Composable {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleSmall,
                        textAlign = TextAlign.Center
                    )
                }
            } else null,
            if (subtitle != null) {
                @Composable {
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                }
            } else null,
            if (prefix != null) {
                @Composable {
                    Text(
                        text = prefix,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = AmountDefaults.amountColor
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            } else null,
            if (suffix != null) {
                // With title and suffix set, filterNotNull leaves two slots, so one 8dp spacer is
                // drawn at index 1, between them.
                @Composable {
                    Text(
                        text = suffix,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            } else null,
        ).filterNotNull().forEachIndexed { i, slot ->
            if (i > 0) Spacer(modifier = Modifier.height(8.dp))
            // Invoking the slot here places its Text inside the enclosing Column.
            slot()
        }
    }
}
