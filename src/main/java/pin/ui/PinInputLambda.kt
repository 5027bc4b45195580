/*
 * Builds a composable lambda that calls PinButton with the five captured arguments.
 */
package pin.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Arguments are passed positionally, so their order must match PinButton's parameters.
 */
fun pinInputContent(
    modifier: Modifier,
    enabled: Boolean,
    visualTransformation: Painter,
    onValueChange: String,
    imeAction: () -> Unit,
): @Composable () -> Unit = {
    PinButton(
        modifier,
        enabled,
        visualTransformation,
        onValueChange,
        imeAction,
    )
}
