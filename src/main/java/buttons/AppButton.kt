package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bottomsheet.ButtonColors
import app.bottomsheet.ButtonTextStyle
import app.bottomsheet.ModalSheet

/** The app's button ([ModalSheet]) under the name and parameters the KYC status screens use. */
@Composable
fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, textStyle: ButtonTextStyle, buttonColors: ButtonColors) =
    ModalSheet(modifier, textStyle, buttonColors, text, onDismiss = onClick)
