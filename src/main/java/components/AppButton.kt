package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.PhyreButton
import designsystem.ButtonType as ButtonStyle

/** The design system's button under the name and parameter order these screens use. */
@Composable
fun AppButton(modifier: Modifier = Modifier, style: ButtonStyle, text: String, onClick: () -> Unit, enabled: Boolean = true) =
    PhyreButton(modifier, style, text, enabled, onClick)
