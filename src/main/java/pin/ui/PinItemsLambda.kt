/*
 * Builds a lazy-list item lambda that draws each index as one dot on a 12 dp Canvas via drawPin.
 */
package pin.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun pinItems(
    color: Color,
    radius: Float,
    pinLength: Int,
    strokeWidth: Float,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    Canvas(
        modifier = Modifier.size(12.dp),
        onDraw = remember(color, radius, index, pinLength, strokeWidth) {
            // Keyed on every input, so pinLength rising from 2 to 3 rebuilds the lambda and fills
            // index 2.
            drawPin(
                color = color,
                radius = radius,
                index = index,
                pinLength = pinLength,
                strokeWidth = strokeWidth,
            )
        },
    )
}
