package pin.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

// Dots before pinLength are filled, the rest are drawn as outlines.
fun drawPin(
    color: Color,
    radius: Float,
    index: Int,
    pinLength: Int,
    strokeWidth: Float,
): DrawScope.() -> Unit = {
    drawCircle(
        color = color,
        radius = radius,
        style = if (index < pinLength) Fill else
            Stroke (width = strokeWidth),
    )
}
