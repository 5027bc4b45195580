package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
