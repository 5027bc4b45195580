package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.PhyreButton

/** Kind of an [AppButton]: the trade screen's filled primary action. */
sealed class ButtonType {
    class Primary : ButtonType()
}

/** The design system's button under the name and parameter order the trade screen uses. */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    type: ButtonType,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) = PhyreButton(modifier, designsystem.ButtonType.Primary(), title, enabled, onClick)
