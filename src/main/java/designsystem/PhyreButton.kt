package designsystem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's button kinds. */
sealed class ButtonType {
    /** Filled with the theme's primary colour. */
    class Primary : ButtonType()
}

/**
 * The design system's full-width button with its title; disabled while enabled is false.
 */
@Composable
fun PhyreButton(modifier: Modifier = Modifier, type: ButtonType, title: String, enabled: Boolean = true, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled) {
        Text(title)
    }
}
