package app.trade.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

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
 * BuyCryptoContent's one-side call form, handed to TradeCryptoSection: [onAction] runs on its
 * estimated-amount tap, [cryptoSign] is its hint; the section has no Done action, so [onDone] goes nowhere.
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
) = TradeCryptoSection(modifier, label, text, focusRequester, onTextChange, onAction, {}, cryptoSign)

/** BuyCryptoContent's call form of the Max toggle, handed to the two-section one: off while [isChecked]. */
@Composable
internal fun MaxAmountToggle(
    isChecked: Boolean,
    onTextChange: () -> Unit,
    modifier: Modifier = Modifier,
) = MaxAmountToggle(modifier = modifier, enabled = !isChecked, onClick = onTextChange)
