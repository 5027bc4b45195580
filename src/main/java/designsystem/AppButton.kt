package designsystem

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.ButtonColors
import app.bottomsheet.ModalSheet

/** The design system's button colours. */
object AppButtonStyle {
    fun primary(): ButtonColors = ButtonColors.PrimaryButtonColors()
}

/** The app's button ([ModalSheet]) in the given colours. */
@Composable
fun AppButton(modifier: Modifier = Modifier, colors: ButtonColors = AppButtonStyle.primary(), text: String, onClick: () -> Unit) =
    ModalSheet(modifier, colors = colors, title = text, onDismiss = onClick)

/** The app's button in a style; while loading a small progress circle shows before its text. */
@Composable
fun AppButton(modifier: Modifier = Modifier, style: ButtonStyle, text: String, onClick: () -> Unit, loading: Boolean = false) =
    ModalSheet(
        modifier,
        colors = style.colors(),
        title = text,
        content = if (loading) { { CircularProgressIndicator(strokeWidth = 2.dp) } } else null,
        onDismiss = onClick
    )
