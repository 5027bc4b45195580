package pin.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** A key of the PIN pad: shows [icon], described by [text]; a tap runs [onClick] while [enabled]. */
@Composable
fun PinButton(
    modifier: Modifier,
    enabled: Boolean,
    icon: Painter,
    text: String,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(painter = icon, contentDescription = text)
    }
}
