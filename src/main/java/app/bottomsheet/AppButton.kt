package app.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Kind of an [AppButton]: a filled primary action or an outlined secondary one. */
sealed class ButtonType {
    class Primary : ButtonType()
    class Secondary : ButtonType()
}

/** Full-width button showing title; a click calls onClick while enabled. */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    type: ButtonType,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    val content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(text = title) }
    if (type is ButtonType.Primary) {
        Button(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled, colors = ButtonDefaults.buttonColors(), content = content)
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled, content = content)
    }
}
