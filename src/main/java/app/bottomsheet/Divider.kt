/*
 * Draws a Material horizontal rule, grey and 1dp thick by default, with optional indents.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A horizontal rule; the indents are in dp. */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFE0E0E0),
    thickness: Dp = 1.dp,
    startIndent: Int = 0,
    endIndent: Int = 0,
) {
    // Whole-number indents become dp padding, so startIndent 8 leaves an 8dp gap before the line.
    androidx.compose.material.Divider(
        modifier.padding(start = startIndent.dp, end = endIndent.dp),
        color = color,
        thickness = thickness,
    )
}
