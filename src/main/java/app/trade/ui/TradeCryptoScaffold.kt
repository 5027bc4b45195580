package app.trade.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The buy form's frame: the two-field buy content inside the given modifier. */
@Composable
internal fun TradeCryptoScaffold(
    modifier: Modifier,
    text: String,
    label: TradeCryptoCurrencyData,
    secondaryText: String,
    secondaryLabel: TradeCryptoCurrencyData,
    isEnabled: Boolean,
    isLoading: Boolean,
    onAction: () -> Unit,
    onTextChange: (String) -> Unit,
    onSecondaryTextChange: (String) -> Unit,
    onDone: () -> Unit,
    onRetry: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    Box(modifier = modifier) {
        BuyCryptoContent(
            label, text, onTextChange, onDone, onAction, isEnabled, isLoading, onRetry,
            secondaryLabel, secondaryText, onSecondaryTextChange, onSecondaryAction,
        )
    }
}

/**
 * One side of the trade as a single form: sign and currency (tapping the currency runs [onAction]),
 * the amount field (the keyboard's Done runs [onDone]), then the balance and any error.
 */
@Composable
internal fun TradeCryptoForm(
    modifier: Modifier = Modifier,
    label: TradeCryptoCurrencyData,
    text: String,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onTextChange: (String) -> Unit,
    onDone: () -> Unit,
    onAction: () -> Unit,
    cryptoSign: String,
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = cryptoSign + " " + label.currency, modifier = Modifier.clickable { onAction() })
            Spacer(Modifier.width(8.dp))
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.focusRequester(focusRequester).weight(1f),
                enabled = label.enabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
            )
        }
        Text(text = label.balanceValue, color = AppColors.textSecondary)
        label.errorText?.let { Text(text = it, color = MaterialTheme.colors.error) }
    }
}

/** The Max toggle between the two forms; a tap runs [onTextChange], and it is off while [isChecked]. */
@Composable
internal fun MaxAmountToggle(
    isChecked: Boolean,
    onTextChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MaxAmountToggle(modifier = modifier, enabled = !isChecked, onClick = onTextChange)
}
