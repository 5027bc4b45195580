package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bottomsheet.ModalSheet

typealias AppButtonColors = app.bottomsheet.ButtonColors

typealias ButtonTextStyle = app.bottomsheet.ButtonTextStyle

/** The app's button ([ModalSheet]) under the name and parameters the KYC status screens use. */
@Composable
fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, textStyle: ButtonTextStyle, buttonColors: AppButtonColors) =
    ModalSheet(modifier, textStyle, buttonColors, text, onDismiss = onClick)
